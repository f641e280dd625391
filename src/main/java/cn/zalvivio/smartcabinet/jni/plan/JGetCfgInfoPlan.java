/*
 * Fetches a device's config info into the given JCfgInfoData, using the device ID from
 * AppDataUtils. The direct path calls HWGetCfgInfo, which also takes the family ID. Both paths
 * report the returned message through setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JCfgInfoData;

public class JGetCfgInfoPlan extends BasePlan {
    public JCfgInfoData jCfgInfoData;//数据;

    public JGetCfgInfoPlan(JCfgInfoData jCfgInfoData){
        this.jCfgInfoData = jCfgInfoData;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
        String m_msg = JniDevice_SHB1.GetCfgInfo(AppDataUtils.getInstance().getDeviceID(),jCfgInfoData);
        setMsg("获取设备信息", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
        String m_msg = JniDevice_SHB1.HWGetCfgInfo(AppDataUtils.getInstance().getDeviceID(),AppDataUtils.getInstance().getFamilyID(),jCfgInfoData);
        setMsg("HW获取设备信息", m_msg);
    }

    /**
     * Model_More does nothing and fires no callback.
     */
    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;
    }
}
