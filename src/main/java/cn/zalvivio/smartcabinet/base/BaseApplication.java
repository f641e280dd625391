/*
 * App-wide singleton that boots the native control layer and reacts to connectivity changes.
 * onCreate resets the resource configuration to defaults, publishes itself through getInstance,
 * starts JCtrlThread and sends it a JConfigNetPlan. It also registers myNetReceiver. When the
 * network becomes available, a worker thread pings, and if isLoad is set it calls
 * JniDevice_SHB1.CbDeviceInfoListUpdated.
 */
package cn.zalvivio.smartcabinet.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.JConfigNetPlan;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;

import com.squareup.leakcanary.RefWatcher;

import aldefen.android.app.JPlanHandler;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

public class BaseApplication extends Application {

    private RefWatcher refWatcher;

    private static BaseApplication instance;

    /**
     * This returns null until onCreate has run, because instance is assigned there.
     */
    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    private static JPlanHandler s_handler = null;
    /**
     * This starts false, so network changes are ignored until other code sets it to true.
     */
    public boolean isLoad = false;
    public   LoginActivity loginActivity;
    @Override
    public void onCreate() {
        super.onCreate();
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // setToDefaults resets fontScale to 1 and the other fields to their undefined defaults.
        // Applying this config makes resource lookups ignore the device's font size setting.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        instance = this;
        // 创建 JPlanHandler 对象
        s_handler = new JPlanHandler();
        // 启动控制线程
        JCtrlThread.RunInstance();
        // 发送网络配置请求
        JCtrlThread.GetHandler().Send(new JConfigNetPlan("p2p.example", 18800, 19801, 18802));

        // The connectivity receiver lives as long as the application. It is unregistered only in
        // onTerminate.
        registerNetReceiver();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterNetReceiver();
    }


    public void AddWatch(Object object) {

    }


    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active. In that case, or
                // when the network is unavailable, nothing happens.
                if (netInfo != null && netInfo.isAvailable()) {
                    // The ping runs on a new thread because onReceive runs on the main thread.
                    // isPing is called twice, once for the log and once for the check, so two
                    // pings run for each event.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Mlog.e("网络连接状态:" + AppUtils.isPing() + " " + isLoad);
                            if (AppUtils.isPing() && isLoad) {
                                onLogin();
                            }
                        }
                    }).start();
                }
            }
        }
    };

    private void onLogin() {
            JniDevice_SHB1.CbDeviceInfoListUpdated();
    }

    public void registerNetReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myNetReceiver, mFilter);
    }

    public void unregisterNetReceiver() {
        if (myNetReceiver != null) {
            unregisterReceiver(myNetReceiver);
        }
    }

}
