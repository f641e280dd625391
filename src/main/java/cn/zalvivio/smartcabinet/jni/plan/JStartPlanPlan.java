/*
 * Puts the stored device into timed-plan mode through StartPlan, or through HWStartPlan with the
 * family ID on the direct path, and passes the reply to setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

/**
 * 请求定时计划
 */
public class JStartPlanPlan extends BasePlan {

    @Override
    public void onCloundExecute() {
        setMsg("定时模式",JniDevice_SHB1.StartPlan(AppDataUtils.getInstance().getDeviceID()));
    }

    @Override
    public void onDirectExecute() {
        setMsg("HW定时模式",JniDevice_SHB1.HWStartPlan(AppDataUtils.getInstance().getDeviceID(),
                AppDataUtils.getInstance().getFamilyID()));

    }

    @Override
    public void onMoreExecute() {

    }
}
