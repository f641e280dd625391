/*
 * Two ways to show a message: showToast sends it as the "error" extra of a broadcast for a
 * receiver to display, while showMsg shows it at once in one reused Toast.
 */
package cn.zalvivio.smartcabinet.utils;

import android.content.Intent;
import android.widget.Toast;

import cn.zalvivio.smartcabinet.base.BaseApplication;

public class ToastUtils {

    public static volatile Toast mToast;

    //通过广播发送提示内容
    public static synchronized void showToast(final String msg) {
        // The action string must match the receiver's filter exactly, or the message is never
        // shown.
        Intent mIntent = new Intent("this is app plan error");
        mIntent.putExtra("error", msg);
        BaseApplication.getInstance().sendBroadcast(mIntent);
    }

    //复用同一个Toast，新的提示内容会把之前的提示覆盖掉
    public static synchronized void showMsg(final String msg ) {

        if (mToast == null) {
            // The first call builds the toast with the application context; later calls only
            // change its text and duration.
            mToast =Toast.makeText(BaseApplication.getInstance(), msg,Toast.LENGTH_SHORT);
        } else {
            synchronized (mToast) {
                mToast.setText(msg);
                mToast.setDuration(Toast.LENGTH_SHORT);
            }
        }
        mToast.show();
    }
}
