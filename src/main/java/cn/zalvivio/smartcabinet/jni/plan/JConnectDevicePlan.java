/*
 * Connects to a device by ID and IP through JniNetSwitcher.ConnectDevice and reports the result
 * through setMsg. Cloud and direct modes make the same call.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniNetSwitcher;

public class JConnectDevicePlan extends BasePlan {
    private String a_strDeviceID;
    private String a_strDeviceIP;

    public JConnectDevicePlan(String a_strDeviceID, String a_strDeviceIP){
        this.a_strDeviceID = a_strDeviceID;
        this.a_strDeviceIP = a_strDeviceIP;
    }

    /**
     * Returns true, so the connection is tried without first renewing the cloud login or server
     * link.
     */
    @Override
    public boolean onPreExecute() {
        return true;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
        String m_msg = JniNetSwitcher.ConnectDevice(a_strDeviceID,a_strDeviceIP);
        setMsg("直连设备", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
        String m_msg = JniNetSwitcher.ConnectDevice(a_strDeviceID,a_strDeviceIP);
        setMsg("直连设备", m_msg);
    }

    /**
     * Model_More does nothing and fires no callback.
     */
    @Override
    public void onMoreExecute() {

    }
}
