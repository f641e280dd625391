/*
 * Resets the password in Model_More only, choosing the email or the phone call by whether the
 * account contains "@".
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniFamilyManager;

public class JModPwdPlan extends BasePlan {
    private String account;
    private String code;//验证码;
    private String pass;
    public JModPwdPlan(String account,String code,String pass) {
        this.account = account;
        this.code = code;
        this.pass = pass;
    }

    /**
     * Model_Cloud and Model_Direct do nothing, so no callback fires.
     */
    @Override
    public void onCloundExecute() {//非直连代码段;

    }

    @Override
    public void onDirectExecute() {//直连代码段;
    }

    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;
        // Example: an account containing "@" goes to ModPwdByEmail. Any other account, digits or
        // not, goes to ModPwdByPhone.
        String m_msg = "";
        if(account.indexOf("@")>=0){
            m_msg = JniFamilyManager.ModPwdByEmail(account,code,pass);
        }else {
            m_msg = JniFamilyManager.ModPwdByPhone(account,code,pass);
        }
        setMsg("注册", m_msg);
    }
}
