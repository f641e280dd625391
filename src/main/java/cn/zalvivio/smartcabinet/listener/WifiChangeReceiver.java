/*
 * On each broadcast, reads the active network from ConnectivityManager and forwards its connected
 * state and type name to the callback held by WifiChangeListener.
 */
package cn.zalvivio.smartcabinet.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WifiChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        boolean isConnected = false;
        String bs = "";
        // With no active network, the callback gets false and an empty type name.
        if (mNetworkInfo != null) {
            isConnected = mNetworkInfo.isConnected();
            bs = mNetworkInfo.getTypeName();
        }

        WifiChangeListener.WifiChange wifiChange = WifiChangeListener.getInstance().getWifiChangeListener();
        // If no callback is set yet, the change is dropped and not replayed later.
        if (wifiChange != null) {
            wifiChange.onNetChange(isConnected, bs);
        }

    }

}
