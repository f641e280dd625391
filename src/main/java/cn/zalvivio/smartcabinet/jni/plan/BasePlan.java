package cn.zalvivio.smartcabinet.jni.plan;

import android.content.Intent;
import android.text.TextUtils;

import cn.zalvivio.smartcabinet.base.BaseApplication;
import cn.zalvivio.smartcabinet.utils.AppPreferences;
import cn.zalvivio.smartcabinet.utils.Mlog;

import aldefen.java.plan.JPlan;

import beldeto.android.tdclient.jni.JniLoginManager;
import beldeto.android.tdclient.jni.JniNetSwitcher;

/**
 * Base for plans that choose a path by the connection mode in AppPreferences: Model_Cloud runs
 * onCloundExecute, Model_Direct runs onDirectExecute, Model_More runs onMoreExecute.
 */
public abstract class BasePlan extends JPlan {
    private OnRequestListener onRequestListener;

    public interface OnRequestListener {
        void onEnd();

        void onSuccess(BasePlan myPlan);

        void onFail(BasePlan myPlan);
    }

    public boolean isShowPre = true;

    /**
     * 获取接口信息;
     */
    private String msg = "";


    /**
     * Returns true on success. Model_Cloud renews the family login and Model_More renews the
     * internet server connection; an empty returned string means the renewal worked. Any other
     * mode always passes.
     */
    public boolean onPreExecute() {
        boolean is = true;
        //判断网络状况;
        Mlog.o("onPreExecute App模式：" + AppPreferences.getInstance().getModel());
        if (AppPreferences.getInstance().getModel() == AppPreferences.Model_Cloud) {//非直连模式;
            String m = JniLoginManager.KeepFamilyLogin();
            if (TextUtils.isEmpty(m)) {//说明联网订成功;
            } else {//没有联网;
                is = false;
                // A failure reaches setMsg, and so the listener and broadcast, only while
                // isShowPre is true.
                if (isShowPre) {
                    setMsg("onPreExecute:", m);
                }
            }
        } else if (AppPreferences.getInstance().getModel() == AppPreferences.Model_More) {//试探性直连模式;
            String m = JniNetSwitcher.KeepConnectInternetServer("");
            if (TextUtils.isEmpty(m)) {//说明联网订成功;
            } else {//没有联网;
                is = false;
                if (isShowPre) {
                    setMsg("onPreExecute:", m);
                }
            }
        }
        return is;
    }


    public abstract void onCloundExecute();

    public abstract void onDirectExecute();

    public abstract void onMoreExecute();

    /**
     * 执行代码段;
     */
    @Override
    public void Execute() {
        Mlog.e("BasePlan   执行代码段：" + AppPreferences.getInstance().getModel());
        // The mode is read again after the check. Any other mode runs nothing.
        if (onPreExecute()) {//当咱用户是登录状态时，为非直连模式;
            if (AppPreferences.getInstance().getModel() == AppPreferences.Model_Cloud) {//执行非直连代码段;
                onCloundExecute();
            } else if (AppPreferences.getInstance().getModel() == AppPreferences.Model_Direct) {//执行直连代码段;
                onDirectExecute();
            } else if (AppPreferences.getInstance().getModel() == AppPreferences.Model_More) {//试探性直连
                onMoreExecute();
            }
        }
    }

    @Override
    public String toString() {
        return "信息:" + msg;
    }

    public void show(String s) {
        Mlog.e(s + " : " + toString());
    }

    /**
     * value1 is only a log label, and an empty value2 means success. The listener gets onEnd
     * before onSuccess or onFail.
     */
    public void setMsg(String value1, String value2) {
        msg = value2;
        show(value1);

        if (TextUtils.isEmpty(msg)) {//该接口响应正常;
            if (onRequestListener != null) {//自定义监听回调函数;
                onRequestListener.onEnd();
                onRequestListener.onSuccess(this);
            }

        } else {//该接口响应错误;
            if (onRequestListener != null) {//自定义监听回调函数;
                onRequestListener.onEnd();
                onRequestListener.onFail(this);
            }

            // On failure the message is broadcast under the extra "error", even with no listener
            // set. Receivers must match this exact action string.
            Intent mIntent = new Intent("this is app plan error");
            mIntent.putExtra("error", msg);
            BaseApplication.getInstance().sendBroadcast(mIntent);
        }
    }

    public void setOnRequestListener(OnRequestListener pOnRequestListener) {
        onRequestListener = pOnRequestListener;
    }

}
