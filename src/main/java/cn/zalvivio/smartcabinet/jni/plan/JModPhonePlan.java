/*
 * Changes the account phone number with a verification code through the cloud and reports the
 * result through setMsg. Direct and More modes do nothing.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniFamilyManager;

public class JModPhonePlan extends BasePlan {
    private String a_strPhone;//手机号;
    private String a_strVerificationCode;//验证码;

    public JModPhonePlan(String a_strPhone, String a_strVerificationCode) {
        this.a_strPhone = a_strPhone;
        this.a_strVerificationCode = a_strVerificationCode;
    }

    /**
     * This runs only if BasePlan's check first renews the cloud login.
     */
    @Override
    public void onCloundExecute() {//非直连代码段;
        //修改手机号;
        String m_msg = JniFamilyManager.ModPhone(a_strPhone, a_strVerificationCode);
        setMsg("修改电话", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
    }

    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;

    }
}
