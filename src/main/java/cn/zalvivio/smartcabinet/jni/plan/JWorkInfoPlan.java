/*
 * Fetches work information for the stored device through GetWorkInfo, or through HWGetWorkInfo
 * with the family ID on the direct path. It passes the caller's JWorkInfoData object and sends the
 * reply to setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JWorkInfoData;

public class JWorkInfoPlan extends BasePlan {
    /**
     * Public, and the same object given to the constructor, passed to both native calls.
     */
    public JWorkInfoData infoData;

    public JWorkInfoPlan(JWorkInfoData data) {
        infoData = data;
    }

    @Override
    public void onCloundExecute() {
        setMsg("工作信息",JniDevice_SHB1.GetWorkInfo(AppDataUtils.getInstance().getDeviceID(), infoData));

    }

    @Override
    public void onDirectExecute() {
        setMsg("HW工作信息",JniDevice_SHB1.HWGetWorkInfo(AppDataUtils.getInstance().getDeviceID(),
                AppDataUtils.getInstance().getFamilyID(), infoData));

    }

    @Override
    public void onMoreExecute() {

    }
}
