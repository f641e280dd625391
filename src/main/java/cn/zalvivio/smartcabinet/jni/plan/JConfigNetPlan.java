/*
 * Passes the internet server address and three ports to JniNetSwitcher.ConfigNet.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniNetSwitcher;

public class JConfigNetPlan  extends BasePlan {
    private String m_strInternetServerIP = null;
    private int m_iInternetServerPort = 0;
    private int m_iDevicePort = 0;
    private int m_iRadarPort = 0;



    public JConfigNetPlan(String a_strInternetServerIP, int a_iInternetServerPort, int a_iDevicePort, int a_iRadarPort ) {
       m_strInternetServerIP = a_strInternetServerIP;
       m_iInternetServerPort = a_iInternetServerPort;
       m_iDevicePort = a_iDevicePort;
       m_iRadarPort = a_iRadarPort;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
    }

    @Override
    public void onDirectExecute() {//直连代码段;
    }

    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;
    }

    /**
     * Replaces BasePlan's Execute, so there is no pre-check and no mode dispatch. The result of
     * ConfigNet is discarded and setMsg is never called, so a listener gets no callback and no
     * error broadcast is sent.
     */
    @Override
    public void Execute() {
        JniNetSwitcher.ConfigNet(m_strInternetServerIP, m_iInternetServerPort, m_iDevicePort, m_iRadarPort);

    }
}
