/*
 * Sends a factory reset for the stored device ID, by ResetDevice on the cloud path or by
 * HWResetDevice with the family ID on the direct path, and passes the reply to setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

/**
 *    恢复出厂设置
 */
public class JResetDevicePlan extends BasePlan{



    @Override
    public void onCloundExecute() {
        setMsg("恢复出厂设置", JniDevice_SHB1.ResetDevice(AppDataUtils.getInstance().getDeviceID()));
    }

    @Override
    public void onDirectExecute() {
        setMsg("HW恢复出厂设置", JniDevice_SHB1.HWResetDevice(AppDataUtils.getInstance().getDeviceID(),
                AppDataUtils.getInstance().getFamilyID()));
    }

    @Override
    public void onMoreExecute() {

    }
}
