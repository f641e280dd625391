/*
 * Shows the device's region, MAC address and IP address from the AppDataUtils caches, and shows
 * them again whenever those caches change. initListener registers the activity with the
 * DataObservable singleton and onDestroy unregisters it. Device info and config updates both go
 * through onRefreshStart, and onRefreshEnd calls initData to rewrite the text. The other four
 * observer callbacks are empty, so plan, statistics, device list and work updates leave this
 * screen as it is.
 */
package cn.zalvivio.smartcabinet.activity;

import android.os.Message;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.listener.data.DataObservable;
import cn.zalvivio.smartcabinet.listener.data.DataObserver;

//设备信息界面
public class DeviceInfoActivity extends BaseTitleActivity implements DataObserver {
    private TextView tvAddress;
    private TextView tvProduct;
    private TextView tvMac;
    private TextView tvIP;
    private TextView tvFirmwareVersion;
    private TextView tvAppVersion;
    @Override
    public int getResourId() {
        return R.layout.activity_device_info;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        tvAddress = (TextView) findViewById(R.id.device_tv_address);
        tvProduct = (TextView) findViewById(R.id.device_tv_product);
        tvMac = (TextView) findViewById(R.id.device_tv_mac);
        tvIP = (TextView) findViewById(R.id.device_tv_ip);
        tvFirmwareVersion = (TextView) findViewById(R.id.device_tv_firmware_version);
        tvAppVersion = (TextView) findViewById(R.id.device_tv_app_version);

    }

    @Override
    public void initListener() {
        // Pairs with the unregister call in onDestroy, so this activity receives data callbacks
        // only while it exists.
        DataObservable.getInstance().registerObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataObservable.getInstance().unregisterObserver(this);
    }

    @Override
    public void initData() {
        // Region comes from the config cache, while MAC and IP come from the device info cache.
        // That is why both onCfgInfoUpdated and onDeviceInfoUpdated lead to a refresh.
        tvAddress.setText(AppDataUtils.getInstance().getCfgInfoData().m_strRegion);
        tvMac.setText(AppDataUtils.getInstance().getDeviceInfoData().m_strMac);
        tvIP.setText(AppDataUtils.getInstance().getDeviceInfoData().m_strIP);
    }

    @Override
    public void onDeviceInfoUpdated() {
        // Observer callbacks do not touch views here: onRefreshEnd reruns initData, which rewrites
        // all three fields from both the device info and the config caches.
        onRefreshStart();
    }

    @Override
    public void onCfgInfoUpdated() {
        onRefreshStart();
    }

    @Override
    public void onRefreshEnd(Message msg) {
        // The base handling runs first, then the views are filled again. initData serves both for
        // the first fill and for every later refresh.
        super.onRefreshEnd(msg);
        initData();
    }


    @Override
    public void onPlanInfoUpdated() {

    }

    @Override
    public void onStatisticalInfoUpdated() {

    }

    @Override
    public void onDeviceInfoListUpdated() {

    }

    @Override
    public void onWorkInfoUpdated() {

    }
}
