/*
 * Sends a manual-mode function string to the stored device through StartManual or, on the direct
 * path, through HWStartManual with the family ID.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

public class JStartManualPlan extends BasePlan {
    private String a_strFunctions;

    public JStartManualPlan(String a_strFunctions) {
        this.a_strFunctions = a_strFunctions;
    }

    @Override
    public void onCloundExecute() {
        // The cloud path logs and sends only when device info is present; otherwise nothing is
        // sent and setMsg is not called. The direct path has no such check and always sends.
        if(AppDataUtils.getInstance().getDeviceInfoData()!=null) {
            Mlog.e("" + AppDataUtils.getInstance().getDeviceInfoData().m_strDeviceName + " " + AppDataUtils.getInstance().getDeviceInfoData().m_strDeviceID + " " + a_strFunctions);
            setMsg("手动模式操作", JniDevice_SHB1.StartManual(AppDataUtils.getInstance().getDeviceID(), a_strFunctions));
        }
    }

    @Override
    public void onDirectExecute() {
        setMsg("HW手动模式操作", JniDevice_SHB1.HWStartManual(AppDataUtils.getInstance().getDeviceID(),
                AppDataUtils.getInstance().getFamilyID() ,
                a_strFunctions));
    }

    @Override
    public void onMoreExecute() {

    }

}
