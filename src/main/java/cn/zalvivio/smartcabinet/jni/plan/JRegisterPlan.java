/*
 * Registers an account by creating a family through JniFamilyManager, using the account,
 * verification code and password kept from the constructor; only onMoreExecute does any work.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniFamilyManager;

/**
 * 注册
 */
public class JRegisterPlan extends BasePlan {
    private String account, code, password;

    public JRegisterPlan(String a_strAccount, String a_strVerification, String a_strPassword) {
        account = a_strAccount;
        code = a_strVerification;
        password = a_strPassword;
    }

    @Override
    public boolean onPreExecute() {
        return true;
    }

    @Override
    public void onCloundExecute() {

    }

    @Override
    public void onDirectExecute() {

    }

    @Override
    public void onMoreExecute() {
        String msg;
        // An account containing '@' anywhere goes in the third argument and any other goes in the
        // second, with an empty string in the unused slot; a null account throws at indexOf.
        if (account.indexOf("@") >= 0) {
            msg = JniFamilyManager.CreateFamily("", "", account, password,
                    account, code);
        } else {
            msg = JniFamilyManager.CreateFamily("", account, "", password,
                    account, code);
        }
        setMsg("注册", msg);
    }
}
