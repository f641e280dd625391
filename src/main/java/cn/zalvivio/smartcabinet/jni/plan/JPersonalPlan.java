/*
 * Fetches the family's profile into the given JFamilyInfoData through the cloud and reports the
 * result through setMsg.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniFamilyManager;
import beldeto.android.tdclient.service.familymanager.data.JFamilyInfoData;

public class JPersonalPlan  extends BasePlan {
    //个人信息;
    public JFamilyInfoData jFamilyInfoData;//数据;

    public JPersonalPlan(JFamilyInfoData jFamilyInfoData){
        this.jFamilyInfoData = jFamilyInfoData;
    }

    /**
     * Runs only after BasePlan renews the cloud login. Modes other than Model_Cloud do nothing.
     */
    @Override
    public void onCloundExecute() {//非直连代码段;
        String m_msg = JniFamilyManager.GetFamilyInfo(jFamilyInfoData);
        setMsg("获取用户信息", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
    }

    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;

    }
}
