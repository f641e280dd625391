/*
 * Clears the device's statistical info for the device ID in AppDataUtils and hands the returned
 * message to setMsg. The direct path also sends the family ID.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

public class JClearStatisticalInfoPlan extends BasePlan {

    @Override
    public void onCloundExecute() {//非直连代码段;
        String m_msg = JniDevice_SHB1.ClearStatisticalInfo(AppDataUtils.getInstance().getDeviceID());
        setMsg("清除历史记录", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
        String m_msg = JniDevice_SHB1.HWClearStatisticalInfo(AppDataUtils.getInstance().getDeviceID(), AppDataUtils.getInstance().getFamilyID());
        setMsg("HW清除历史记录", m_msg);
    }

    /**
     * Model_More does nothing, so no listener callback fires.
     */
    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;

    }
}
