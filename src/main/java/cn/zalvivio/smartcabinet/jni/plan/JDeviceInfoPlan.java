/*
 * Fetches one device's info into the given JDeviceInfoData, using the device ID from AppDataUtils.
 * The direct path calls the HW variant, which also takes the family ID. Each path reports the
 * returned message through setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;

public class JDeviceInfoPlan extends BasePlan {
    public JDeviceInfoData a_dataDeviceInfo;

    public JDeviceInfoPlan(JDeviceInfoData dataDeviceInfo){
        a_dataDeviceInfo = dataDeviceInfo;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
        String m_msg = JniDevice_SHB1.GetDeviceInfo(AppDataUtils.getInstance().getDeviceID(),a_dataDeviceInfo);
        setMsg("获取单个设备信息", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
        String m_msg = JniDevice_SHB1.HWGetDeviceInfo(AppDataUtils.getInstance().getDeviceID(),AppDataUtils.getInstance().getFamilyID(),a_dataDeviceInfo);

        setMsg("HW获取单个设备信息", m_msg);
    }

    /**
     * Model_More does nothing and fires no callback.
     */
    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;
    }
}
