package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniFamilyManager;

/**
 * Updates name and sex through the cloud only, always with the mask for both. Modes 2 and 3 do
 * nothing.
 */
public class JModFamilyPlan extends BasePlan {
    private String a_strFamilyName;//姓名;
    private int a_iSex;//性别;

    public JModFamilyPlan(String a_strFamilyName, int a_iSex) {
        this.a_strFamilyName = a_strFamilyName;
        this.a_iSex = a_iSex;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
        //修改自己的姓名，性别;
        String m_msg = JniFamilyManager.ModFamily(JniFamilyManager.s_iMaskFamilyName | JniFamilyManager.s_iMaskSex, a_strFamilyName, a_iSex);
        setMsg("修改个人资料", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
    }

    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;

    }
}
