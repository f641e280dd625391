/*
 * A device-picking screen: a RecyclerView of JDeviceInfoData entries, with at most one entry
 * selected by the tap handler. Selection lives in two places: each entry's isSelector flag and the
 * lastItem index. getSelector reads the flags. The next button stores the selected device in
 * AppDataUtils and opens SelectorWifiActivity, or posts 4130 when nothing is selected, and
 * onRefreshEnd turns that into a toast.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.adapter.SelectDeviceAdapter;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.OnRecyleItemListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;
import cn.zalvivio.smartcabinet.widget.filter.FilterImageView;

import java.util.ArrayList;

import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;

/**
 * 设备选择界面
 */
public class SelectDeviceActivity extends BaseTitleActivity {

    //设备列表
    private RecyclerView rvDeviceList;
    /**
     * The adapter draws each entry from its isSelector flag. It is redrawn per item after a tap,
     * or fully on refresh messages.
     */
    private SelectDeviceAdapter deviceAdapter;
    //刷新图片
    private FilterImageView fivRefresh;
    //下一步
    private Button btnNext;

    //上一次的item
    private int lastItem = -1;

    //列表数据
    private ArrayList<JDeviceInfoData> listDevice;

    @Override
    public int getResourId() {
        return R.layout.activity_select_device;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        rvDeviceList = (RecyclerView) findViewById(R.id.device_rv_list);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        deviceAdapter = new SelectDeviceAdapter(getApplicationContext());
        rvDeviceList.setAdapter(deviceAdapter);
        btnNext = (Button) findViewById(R.id.device_btn_next);
        fivRefresh = (FilterImageView) findViewById(R.id.select_flv_refresh);
    }

    @Override
    public void initListener() {
        btnNext.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // Each getSelector call scans the list again. With no selection, 4130 is posted
                // and onRefreshEnd shows the select_device toast.
                if (getSelector() == null) {
                    onRefreshStart(4130);
                    return;
                }
                //保存下选择的设备信息
                AppDataUtils.getInstance().setDeviceInfoData(getSelector());
                Mlog.e("-----  " + getSelector().m_strDeviceID + "  " + getSelector().m_strDeviceName);
                startActivity(new Intent(SelectDeviceActivity.this, SelectorWifiActivity.class));
            }
        });

        fivRefresh.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                getDeviceList();
                ToastUtils.showToast(getString(R.string.select_device));
            }
        });

        deviceAdapter.setOnRecyleItemListener(new OnRecyleItemListener() {
            @Override
            public void onItemClick(int positon) {
                // Tapping the entry that is already selected changes nothing, so a selection can
                // only move and is never cleared by tapping. For example, with lastItem 2, tapping
                // 5 clears and redraws 2, marks and redraws 5, and sets lastItem to 5.
                if (positon != lastItem) {
                    // Skipped on the first selection, while lastItem is still -1.
                    if (lastItem >= 0) {
                        listDevice.get(lastItem).isSelector = false;
                        deviceAdapter.notifyItemChanged(lastItem);
                    }
                    listDevice.get(positon).isSelector = true;
                    deviceAdapter.notifyItemChanged(positon);
                    lastItem = positon;
                }
            }
        });
    }

    @Override
    public void initData() {
        getDeviceList();
    }

    @Override
    public void onRefreshEnd(Message msg) {
        // Message 4130 only shows a toast and returns without redrawing. Every other message
        // redraws the whole list.
        if (msg.what == 4130) {
            ToastUtils.showToast(getString(R.string.select_device));
            return;
        }
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * 重置选中的位置
     */
    private void getDeviceList() {
        // Resets lastItem to -1, so the next tap is handled as a first selection.
        lastItem = -1;
    }

    /**
     * 获取选中的设备有效数据
     */
    private JDeviceInfoData getSelector() {
        if (listDevice == null) {
            return null;
        }
        // Returns the first flagged entry in list order, or null if none is flagged.
        for (int i = 0; i < listDevice.size(); i++) {
            if (listDevice.get(i).isSelector) {
                return listDevice.get(i);
            }
        }
        return null;
    }
}
