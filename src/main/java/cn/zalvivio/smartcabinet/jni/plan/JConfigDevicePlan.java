/*
 * Sends a device its Wi-Fi name and password, plus the current family ID, through HWConfigDevice,
 * then reports the returned message through setMsg. The cloud and direct paths make the same call
 * with an empty second argument. onPreExecute is forced to true, so no login or server renewal
 * runs first.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import android.text.TextUtils;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

public class JConfigDevicePlan extends BasePlan {
    private String a_strDeviceID;//设备ID;
    private String a_strSSID;//无线网络名称;
    private String a_strSSPWD;//无线网络密码;
    private String a_strNewFamilyID;
    private String a_strFamilyID;

    public JConfigDevicePlan(String a_strDeviceID, String a_strSSID, String a_strSSPWD) {
        this.a_strDeviceID = a_strDeviceID;
        this.a_strSSID = a_strSSID;
        this.a_strSSPWD = a_strSSPWD;
    }

    /**
     * Skips BasePlan's renewal check, so configuration still runs when the cloud login or server
     * connection cannot be kept.
     */
    @Override
    public boolean onPreExecute() {
        return true;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
        String familyID = AppDataUtils.getInstance().getjFamilyInfoData().m_strFamilyID;
        // The password is masked in this log line.
        Mlog.e("配网参数: "+a_strDeviceID+" -- "+a_strSSID+" -- "+"******"+" -- "+familyID);
        // TextUtils.isEmpty is also true for null, so a missing family ID is sent as an empty
        // string.
        if(TextUtils.isEmpty(familyID)){
            familyID = "";
        }
        String m_msg = JniDevice_SHB1.HWConfigDevice(a_strDeviceID, "", a_strSSID, a_strSSPWD, familyID);
        setMsg("配网", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
        String familyID = AppDataUtils.getInstance().getjFamilyInfoData().m_strFamilyID;
        Mlog.e("配网参数: "+a_strDeviceID+" -- "+a_strSSID+" -- "+"******"+" -- "+familyID);
        if(TextUtils.isEmpty(familyID)){
            familyID = "";
        }
        String m_msg = JniDevice_SHB1.HWConfigDevice(a_strDeviceID, "", a_strSSID, a_strSSPWD, familyID);

        setMsg("配网", m_msg);
    }

    /**
     * Model_More does nothing, so the listener gets no callback.
     */
    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;

    }
}
