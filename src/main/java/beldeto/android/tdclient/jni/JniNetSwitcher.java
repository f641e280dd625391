/*
 * Wraps the native network layer and reacts to disconnect callbacks with toast messages.
 * KeepConnectInternetServer connects only when CheckInternetServerConnected reports no link,
 * setting the redirect sign just before ConnectInternetServer, and returns that call's result, or
 * an empty String if already connected.
 */
package beldeto.android.tdclient.jni;

import cn.zalvivio.smartcabinet.utils.AppPreferences;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

public class JniNetSwitcher {

    public static void CbInternetServerDisconnect() {
        ToastUtils.showToast("服务器已断开");
    }

    public static void CbDeviceDisconnect(String a_strDeviceID) {
        // Toasts only in direct mode; other modes stay silent.
        if (AppPreferences.getInstance().getModel() == AppPreferences.Model_Direct)
        {
            ToastUtils.showToast("设备连接断开");
            ToastUtils.showToast("$Err$BreakNet");
        }
    }

    public static String KeepConnectInternetServer(String a_strRedirectSign) {
        String strErr = "";
        do {
            if (CheckInternetServerConnected()) {
                break;
            }

            // The redirect sign must be configured before connecting; on an existing connection
            // this step is skipped, so a changed sign takes effect only after a disconnect.
            ConfigRedirectSign(a_strRedirectSign);

            // If ConnectInternetServer returns null, null is passed back to the caller, which
            // JniLoginManager already tolerates.
            strErr = ConnectInternetServer();
            if (strErr != null && strErr.length() > 0) {
                break;
            }
        }
        while (false);

        return strErr;
    }

    public static native void ConfigNet(String a_strServerIP, int a_iPort, int a_iTimeout, int a_iRetry);

    public static native void ConfigRedirectSign(String a_strRedirectSign);

    public static native String InitRadar();

    public static native void UnInitRadar();

    public static native String ConnectInternetServer();

    public static native boolean CheckInternetServerConnected();

    public static native void DisconnectInternetServer();

    public static native boolean CheckDeviceConnected(String a_strDeviceID);

    public static native String ConnectDevice(String a_strDeviceID, String a_strDeviceIP);

    public static native void DisconnectDevice(String a_strDeviceID);

    public static native void DisconnectAllDevice();
}
