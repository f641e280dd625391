/*
 * A network-choice screen that shows a RecyclerView backed by a SelectDeviceAdapter, and a next
 * button that opens MainActivity. initData adds nothing to the list.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.adapter.SelectDeviceAdapter;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;

/**
 * 网络选择界面
 */
public class SelectorWifiActivity extends BaseTitleActivity {

    private RecyclerView rvDeviceList;
    private SelectDeviceAdapter deviceAdapter;
    //下一步
    private Button btnNext;

    @Override
    public int getResourId() {
        return R.layout.activity_select_wifi;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        rvDeviceList = (RecyclerView) findViewById(R.id.wifi_rv_list);
        rvDeviceList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Uses the same adapter class as the device screen, built with the application context.
        deviceAdapter = new SelectDeviceAdapter(getApplicationContext());
        rvDeviceList.setAdapter(deviceAdapter);
        btnNext = (Button) findViewById(R.id.wifi_btn_next);
    }

    @Override
    public void initListener() {
        btnNext.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // Moves on to MainActivity without reading any selection from the list.
                startActivity(new Intent(SelectorWifiActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void initData() {


    }
}
