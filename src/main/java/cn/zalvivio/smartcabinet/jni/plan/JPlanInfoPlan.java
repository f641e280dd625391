/*
 * Fetches the device's plan info into the given JPlanInfoData, using the device ID from
 * AppDataUtils. The direct path calls HWGetPlanInfo, which also takes the family ID. Both paths
 * report the returned message through setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JPlanInfoData;

public class JPlanInfoPlan  extends BasePlan  {
    public  JPlanInfoData a_dataPlanInfo ;//数据;

    public JPlanInfoPlan(JPlanInfoData a_dataPlanInfo){
       this.a_dataPlanInfo = a_dataPlanInfo;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
        String m_msg = JniDevice_SHB1.GetPlanInfo(AppDataUtils.getInstance().getDeviceID(),a_dataPlanInfo );
        setMsg("计划信息", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
        String m_msg = JniDevice_SHB1.HWGetPlanInfo(AppDataUtils.getInstance().getDeviceID(),AppDataUtils.getInstance().getFamilyID(),a_dataPlanInfo );
        setMsg("HW计划信息", m_msg);
    }

    /**
     * Model_More does nothing and fires no callback.
     */
    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;
    }
}
