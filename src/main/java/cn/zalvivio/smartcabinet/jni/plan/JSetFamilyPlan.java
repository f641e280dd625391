/*
 * Unbinds a device by setting its family to an empty string, through SetFamily or, on the direct
 * path, HWSetFamily, which also takes the stored family ID.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;

/**
 * 解绑设备
 */
public class JSetFamilyPlan extends BasePlan {
    /**
     * Supplies the device ID for both paths instead of AppDataUtils, so it must be non-null before
     * either runs.
     */
    private JDeviceInfoData jDeviceInfoData;

    public JSetFamilyPlan(JDeviceInfoData jDeviceInfoData) {
        this.jDeviceInfoData = jDeviceInfoData;
    }

    @Override
    public void onCloundExecute() {
        setMsg("解除绑定",JniDevice_SHB1.SetFamily(jDeviceInfoData.m_strDeviceID,""));
    }

    @Override
    public void onDirectExecute() {
        setMsg("HW解除绑定",JniDevice_SHB1.HWSetFamily(jDeviceInfoData.m_strDeviceID,
                AppDataUtils.getInstance().getFamilyID(),""));

    }

    @Override
    public void onMoreExecute() {

    }
}
