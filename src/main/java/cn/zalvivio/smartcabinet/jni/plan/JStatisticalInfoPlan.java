/*
 * Requests statistics for the stored device through GetStatisticalInfo, or through
 * HWGetStatisticalInfo with the family ID on the direct path. It passes the caller's
 * JStatisticalInfoData object and sends the reply to setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JStatisticalInfoData;

public class JStatisticalInfoPlan extends BasePlan {
    /**
     * Public, and the same object given to the constructor; both native calls receive this
     * reference.
     */
    public JStatisticalInfoData infoData;

    public JStatisticalInfoPlan(JStatisticalInfoData data) {
        infoData = data;
    }

    @Override
    public void onCloundExecute() {
        setMsg("统计数据", JniDevice_SHB1.GetStatisticalInfo(AppDataUtils.getInstance().getDeviceID(), infoData));
    }

    @Override
    public void onDirectExecute() {
        setMsg("HW统计数据",JniDevice_SHB1.HWGetStatisticalInfo(AppDataUtils.getInstance().getDeviceID(),
                AppDataUtils.getInstance().getFamilyID(), infoData));
    }

    @Override
    public void onMoreExecute() {

    }
}
