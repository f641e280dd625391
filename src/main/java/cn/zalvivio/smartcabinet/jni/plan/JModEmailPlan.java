/*
 * Changes the account email with a verification code through the cloud and reports the result
 * through setMsg. The other modes do nothing.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniFamilyManager;

public class JModEmailPlan  extends BasePlan {
    private String a_strEmail;//邮箱;
    private String a_strVerificationCode;//验证码;
    public JModEmailPlan(String a_strEmail,String a_strVerificationCode) {
        this.a_strEmail = a_strEmail;
        this.a_strVerificationCode = a_strVerificationCode;
    }

    /**
     * This runs only if BasePlan's check first renews the cloud login.
     */
    @Override
    public void onCloundExecute() {//非直连代码段;
        //修改邮箱;
        String m_msg = JniFamilyManager.ModEmail(a_strEmail,a_strVerificationCode);
        setMsg("修改邮箱", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
    }

    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;

    }
}
