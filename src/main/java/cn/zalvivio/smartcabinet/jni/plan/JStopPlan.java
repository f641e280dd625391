/*
 * Stops the device through Stop or, on the direct path, through HWStop with the family ID. The ID
 * comes from the stored device info object, which must therefore be set before either path runs.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

/**
 * 停止运行信息
 */
public class JStopPlan extends BasePlan {

    @Override
    public void onCloundExecute() {
        setMsg("停止运行", JniDevice_SHB1.Stop(AppDataUtils.getInstance().getDeviceInfoData().m_strDeviceID));
    }

    @Override
    public void onDirectExecute() {
        setMsg("HW停止运行",JniDevice_SHB1.HWStop(AppDataUtils.getInstance().getDeviceInfoData().m_strDeviceID,
                AppDataUtils.getInstance().getFamilyID()));
    }

    @Override
    public void onMoreExecute() {

    }
}
