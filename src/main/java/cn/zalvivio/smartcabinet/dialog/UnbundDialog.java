/*
 * Dialog listing known devices so the user can flag one and confirm it. show registers this dialog
 * with DataObservable and calls JniDevice_SHB1.CbDeviceInfoListUpdated. When
 * onDeviceInfoListUpdated arrives, it posts message 1001, and setData reloads the list on the
 * handler's thread and clears the selection. saveItem holds the flagged device's index or -1; the
 * right button passes that device to onYes, and the left button calls onNo. dismiss unregisters
 * the observer.
 */
package cn.zalvivio.smartcabinet.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.adapter.UnbundAdapter;
import cn.zalvivio.smartcabinet.base.BaseDialog;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.OnRecyleItemListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.listener.data.DataObservable;
import cn.zalvivio.smartcabinet.listener.data.DataObserver;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

import java.util.ArrayList;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;

/**
 * 解绑
 */
public class UnbundDialog extends BaseDialog implements DataObserver{

    private OnDialogListener onDialogListener;
    private Button btnLeft;
    private Button btnRight;
    private TextView tvTitle;
    private RecyclerView rvDevice;
    private UnbundAdapter unbundAdapter;
    /**
     * Index in listData of the flagged device, or -1 when none is flagged; every reload resets it.
     */
    private int saveItem = -1;
    private ArrayList<JDeviceInfoData> listData;

    /**
     * Bound to the thread that built the dialog, so the list refresh happens there whatever thread
     * sends the update.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1001://设备列表已更新
                    setData();
                    break;
            }
        }
    };

    public UnbundDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbund);
        tvTitle = (TextView) findViewById(R.id.dialog_tv_title);

        rvDevice = (RecyclerView) findViewById(R.id.unbund_rv_device);
        unbundAdapter = new UnbundAdapter(getContext());
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDevice.setAdapter(unbundAdapter);
        btnLeft = (Button) findViewById(R.id.dialog_btn_left);
        btnRight = (Button) findViewById(R.id.dialog_btn_right);

        btnLeft.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                dismiss();
                if (onDialogListener != null){
                    onDialogListener.onNo();
                }
            }
        });
        btnRight.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // The dialog closes before the check, so with nothing picked the toast appears
                // after it has gone and no callback runs; with no listener neither happens.
                dismiss();
                if (onDialogListener != null){
                    if (saveItem == -1){
                        ToastUtils.showToast("请选择设备");
                    }else {
                        // The chosen JDeviceInfoData object itself goes to the listener, not its
                        // name.
                        onDialogListener.onYes(listData.get(saveItem));
                    }
                }
            }
        });

        unbundAdapter.setOnRecyleItemListener(new OnRecyleItemListener() {
            @Override
            public void onItemClick(int positon) {
                //点击了当前项
                if (positon == saveItem){
                    return;
                }else {
                    // The previous flag is cleared only when one exists, that is, when saveItem is
                    // not -1.
                    if (saveItem >= 0){
                        JDeviceInfoData jDeviceInfoData = listData.get(saveItem);
                        jDeviceInfoData.isSelector = false;
                    }
                    listData.get(positon).isSelector = true;
                    saveItem = positon;
                    // Rebinds every row, since both the old row and the new row changed.
                    unbundAdapter.notifyDataSetChanged();
                }


            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Registers before the native call, so any device-list notice that follows it reaches
        // onDeviceInfoListUpdated.
        DataObservable.getInstance().registerObserver(this);
        JniDevice_SHB1.CbDeviceInfoListUpdated();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering stops a closed dialog from reloading its list.
        DataObservable.getInstance().unregisterObserver(this);
    }

    private void setData(){
        // Indexes from the previous list would not match the new one, so the selection starts
        // over.
        saveItem = -1;
        listData = AppDataUtils.getInstance().getDeviceInfoListData().GetAllData();
        unbundAdapter.setData(listData);
        unbundAdapter.notifyDataSetChanged();
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBtnLeft(String left) {
        btnLeft.setText(left);
    }

    public void setBtnRight(String right) {
        btnRight.setText(right);
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    @Override
    public void onDeviceInfoUpdated() {

    }

    @Override
    public void onCfgInfoUpdated() {

    }

    @Override
    public void onPlanInfoUpdated() {

    }

    @Override
    public void onStatisticalInfoUpdated() {

    }

    @Override
    public void onDeviceInfoListUpdated() {
        // Posts message 1001 instead of touching views here, so setData runs on the handler's
        // thread.
        handler.sendEmptyMessage(1001);
    }

    @Override
    public void onWorkInfoUpdated() {

    }
}
