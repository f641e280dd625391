/*
 * Requests a verification code for an account with a purpose code. onPreExecute checks the server
 * connection for the family ID. The cloud path and onMoreExecute both dispatch the code and record
 * the reply, and the direct path does nothing.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import android.text.TextUtils;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.jni.JniNetSwitcher;
import beldeto.android.tdclient.jni.JniVerificationManager;

/**
 * 获取验证码计划
 */
public class JVerificationPlan extends BasePlan {
    private String account;
    private int a_iPurpose;

    /**
     * @param username email or phone number
     */
    public JVerificationPlan(String username, int a_iPurpose) {
        account = username;
        this.a_iPurpose = a_iPurpose;
    }

    @Override
    public boolean onPreExecute() {
        // Returns true only when the connection call gives back null or an empty string; any other
        // text is treated as failure.
        String msg = JniNetSwitcher.KeepConnectInternetServer(AppDataUtils.getInstance().FamilyID());
        if (TextUtils.isEmpty(msg)) {
            return true;
        }else{
            return  false;
        }


    }

    @Override
    public void onCloundExecute() {
        String msg = JniVerificationManager.DispatchVerificationCode(a_iPurpose, account, 1);
        setMsg("获取验证码", msg);
    }

    @Override
    public void onDirectExecute() {

    }

    @Override
    public void onMoreExecute() {
        String msg = JniVerificationManager.DispatchVerificationCode(a_iPurpose, account, 1);
        setMsg("获取验证码", msg);
    }
}
