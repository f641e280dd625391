/*
 * Calls HWSetTime for the given device ID with an empty second argument and
 * AppUtils.getCurrentTimeZone(). It does this in both cloud and direct modes and reports the
 * result through setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.utils.AppUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

public class JHWSetTimePlan extends BasePlan {
    private String a_strDeviceID;

    public JHWSetTimePlan(String a_strDeviceID){
        this.a_strDeviceID = a_strDeviceID;
    }

    /**
     * Returns true, so the call is made without renewing the cloud login or server link first.
     */
    @Override
    public boolean onPreExecute() {
        return true;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
        String m_msg = JniDevice_SHB1.HWSetTime(a_strDeviceID,"",AppUtils.getCurrentTimeZone());
        setMsg("直连设置时间", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
        String m_msg = JniDevice_SHB1.HWSetTime(a_strDeviceID,"",AppUtils.getCurrentTimeZone());
        setMsg("直连设置时间", m_msg);
    }

    @Override
    public void onMoreExecute() {

    }
}
