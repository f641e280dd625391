/*
 * Switches the stored device to automatic mode through StartAuto, or through HWStartAuto with the
 * family ID on the direct path, and records the reply with setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

public class JStartAutoPlan extends  BasePlan {

    @Override
    public void onCloundExecute() {
        setMsg("自动模式", JniDevice_SHB1.StartAuto(AppDataUtils.getInstance().getDeviceID()));
    }

    @Override
    public void onDirectExecute() {
        setMsg("HW自动模式",JniDevice_SHB1.HWStartAuto(AppDataUtils.getInstance().getDeviceID(),
                AppDataUtils.getInstance().getFamilyID()));
    }

    @Override
    public void onMoreExecute() {

    }

}
