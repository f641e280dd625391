/*
 * Logs in with an email, phone number or family ID plus a password, and reports the outcome
 * through setMsg. The constructor sorts the account into one of three fields. onCloundExecute and
 * onMoreExecute are identical: each copies those fields into JniLoginManager's static fields, logs
 * out, disconnects and logs in. After a successful first login it fetches the family info, stores
 * it in AppDataUtils, puts the fetched family ID into JniLoginManager and logs in once more.
 * Model_Direct does nothing.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import android.text.TextUtils;

import cn.zalvivio.smartcabinet.base.BaseApplication;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.AppPreferences;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

import beldeto.android.tdclient.jni.JniFamilyManager;
import beldeto.android.tdclient.jni.JniLoginManager;
import beldeto.android.tdclient.jni.JniNetSwitcher;
import beldeto.android.tdclient.service.familymanager.data.JFamilyInfoData;

public class JLoginPlan extends BasePlan {
    public String s_strFamilyID = "";//FamilyID
    public String s_strPhone = "";//Phone
    public String s_strEmail = "";//Email
    public String s_strFamilyPwd = "";//密码

    /**
     * Only one of the three account fields is set and the others stay empty. Example: "a@b"
     * becomes the email, "12345678901" (11 digits) the phone and "12345" the family ID.
     */
    public JLoginPlan(String account, String s_strFamilyPwd) {
        if (account.indexOf("@") >= 0) {
            s_strEmail = account;
        } else {
            // Eleven characters that AppUtils.isNumeric accepts count as a phone number. Any other
            // text without "@" is taken as a family ID.
            if (account.length() == 11 && AppUtils.isNumeric(account)) {
                s_strPhone = account;
            } else {
                s_strFamilyID = account;
            }
        }
        this.s_strFamilyPwd = s_strFamilyPwd;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
        // In Model_Cloud, BasePlan's check has already run KeepFamilyLogin with whatever these
        // statics held before. If that check failed, this method is never reached.
        JniLoginManager.s_strFamilyID = this.s_strFamilyID;
        JniLoginManager.s_strPhone = this.s_strPhone;
        JniLoginManager.s_strEmail = this.s_strEmail;
        JniLoginManager.s_strFamilyPwd = this.s_strFamilyPwd;
        //登录前先退出以下,登录;
        JniLoginManager.Logout();
        String m_msg = "";
        JniNetSwitcher.DisconnectInternetServer();

        m_msg = JniLoginManager.KeepFamilyLogin();
        // Logged in. Mode is set to Model_Cloud, so later plans take the cloud path.
        if (m_msg.equals("")) {//登录成功;
            // These lines run only when the first login returns an empty message. The switch to
            // Model_Cloud also happens when this plan ran in Model_More.
            BaseApplication.getInstance().isLoad = true;
            AppPreferences.getInstance().setModel(AppPreferences.Model_Cloud);
            //获取信息FamilyID;
            JFamilyInfoData dataFamilyInfo = new JFamilyInfoData();
            m_msg = JniFamilyManager.GetFamilyInfo(dataFamilyInfo);
            Mlog.e("云连登录 " + m_msg + "  " + dataFamilyInfo.m_strFamilyID);
            // If fetching family info fails, the listener gets the failure, and its broadcast
            // shows the error.
            if (!TextUtils.isEmpty(m_msg)) {
                setMsg("登陆", m_msg);//云连失败，请替换网络
            } else {
                // On success the connection is dropped and the fetched family ID replaces the
                // stored one. The listener gets the result of a fresh login with that ID.
                JniNetSwitcher.DisconnectInternetServer();
                AppDataUtils.getInstance().setjFamilyInfoData(dataFamilyInfo);
                //保存家庭id;
                JniLoginManager.s_strFamilyID = dataFamilyInfo.m_strFamilyID;


                m_msg = JniLoginManager.KeepFamilyLogin();
                //设置提醒消息;
                setMsg("登陆", m_msg);
            }
        } else {//返回不为空;
            setMsg("登陆", m_msg);
            // A failed first login also shows a toast with the message, besides the listener
            // callback and error broadcast from setMsg.
            ToastUtils.showToast("LoginPlan" + m_msg);
        }

    }

    @Override
    public void onDirectExecute() {//直连代码段;

    }

    /**
     * Same steps as onCloundExecute, reached in Model_More after BasePlan's server check succeeds.
     * A success leaves the mode at Model_Cloud.
     */
    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;
        JniLoginManager.s_strFamilyID = this.s_strFamilyID;
        JniLoginManager.s_strPhone = this.s_strPhone;
        JniLoginManager.s_strEmail = this.s_strEmail;
        JniLoginManager.s_strFamilyPwd = this.s_strFamilyPwd;
        //登录前先退出以下,登录;
        JniLoginManager.Logout();
        String m_msg = "";
        JniNetSwitcher.DisconnectInternetServer();

        m_msg = JniLoginManager.KeepFamilyLogin();
        if (m_msg.equals("")) {//登录成功;
            BaseApplication.getInstance().isLoad = true;
            AppPreferences.getInstance().setModel(AppPreferences.Model_Cloud);
            //获取信息FamilyID;
            JFamilyInfoData dataFamilyInfo = new JFamilyInfoData();
            m_msg = JniFamilyManager.GetFamilyInfo(dataFamilyInfo);
            Mlog.e("云连登录 " + m_msg + "  " + dataFamilyInfo.m_strFamilyID);
            if (!TextUtils.isEmpty(m_msg)) {
                setMsg("登陆", m_msg);//云连失败，请替换网络
            } else {
                JniNetSwitcher.DisconnectInternetServer();
                AppDataUtils.getInstance().setjFamilyInfoData(dataFamilyInfo);
                //保存家庭id;
                JniLoginManager.s_strFamilyID = dataFamilyInfo.m_strFamilyID;

                m_msg = JniLoginManager.KeepFamilyLogin();
                //设置提醒消息;
                setMsg("登陆", m_msg);
            }
        } else {//返回不为空;
            setMsg("登陆", m_msg);
            ToastUtils.showToast("LoginPlan" + m_msg);
        }
    }

}
