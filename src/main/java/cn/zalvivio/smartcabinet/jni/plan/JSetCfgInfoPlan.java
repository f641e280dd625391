/*
 * Sends logo brightness, the a_iHottest value and a region string to the current device, by
 * SetCfgInfo or, on the direct path, by HWSetCfgInfo with the family ID added; the reply goes to
 * setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

/**
 * 设置配置信息
 */
public class JSetCfgInfoPlan extends BasePlan {
    /**
     * The three fields keep the constructor values unchanged and are passed in the same order on
     * both paths.
     */
    private int a_iLogoBrightness;
    private int a_iHottest;
    private String a_strRegion;


    public JSetCfgInfoPlan(int a_iLogoBrightness, int a_iHottest, String a_strRegion) {
        this.a_iLogoBrightness = a_iLogoBrightness;
        this.a_iHottest = a_iHottest;
        this.a_strRegion = a_strRegion;
    }

    @Override
    public void onCloundExecute() {
        setMsg("设置设备信息", JniDevice_SHB1.SetCfgInfo(AppDataUtils.getInstance().getDeviceID(), a_iLogoBrightness, a_iHottest, a_strRegion));

    }

    @Override
    public void onDirectExecute() {
        setMsg("HW设置设备信息", JniDevice_SHB1.HWSetCfgInfo(AppDataUtils.getInstance().getDeviceID(), AppDataUtils.getInstance().getFamilyID(), a_iLogoBrightness, a_iHottest, a_strRegion));

    }

    @Override
    public void onMoreExecute() {

    }
}
