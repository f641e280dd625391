/*
 * Static helpers for the connected Wi-Fi name, the device time zone, digit checks, server
 * reachability and pixel sizes, reading system services and resources through BaseApplication's
 * instance.
 */
package cn.zalvivio.smartcabinet.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.zalvivio.smartcabinet.base.BaseApplication;

import java.io.IOException;
import java.net.InetAddress;
import java.util.TimeZone;

public class AppUtils {
    /**
     * 系统属性：被ping的服务器主机，默认为BaseApplication配置的服务器
     */
    public static final String s_strPingHostProperty = "smartcabinet.ping.host";

    /**
     * 当前连接的无线网络名称，去掉引号
     */
    public static String getWifiName() {
        WifiManager wifiManager = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return "";
        }
        // The SSID comes back wrapped in double quotes, e.g. "HomeNet" becomes HomeNet.
        return wifiInfo.getSSID().replace("\"", "");
    }

    /**
     * 当前时区，整小时，例如东八区为8
     */
    public static int getCurrentTimeZone() {
        // Integer division drops part hours, e.g. +05:30 is 19800000 ms, which gives 5.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static boolean isNumeric(String str) {
        // True only for one or more ASCII digits; a null str throws NullPointerException.
        return str.matches("[0-9]+");
    }

    /**
     * 服务器主机是否能ping通
     */
    public static boolean isPing() {
        try {
            // The system property picks the host, else the fixed fallback; a host that cannot be
            // resolved or does not answer within 3000 ms gives false.
            return InetAddress.getByName(System.getProperty(s_strPingHostProperty, "p2p.example")).isReachable(3000);
        } catch (IOException e) {
            return false;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest, e.g. 15 dp at density 1.5 gives 22.5 +
        // 0.5, so 23.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources resources = BaseApplication.getInstance().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
