/*
 * Form-field checks that return true when the input passes and otherwise show a message through
 * ToastUtils.showToast and return false. Most only reject null or empty input; isPhone also checks
 * length and the first character.
 */
package cn.zalvivio.smartcabinet.utils;

import android.text.TextUtils;

public class EditCheckUtils {
    /**
     * @判断账号
     */

    public static boolean isAccount(String bind) {
        if (TextUtils.isEmpty(bind)) {
            ToastUtils.showToast("请输入账号");
            return false;
        } else {
            return true;
        }
    }
    /**
     * @判断邮箱
     */

    public static boolean isEmail(String bind) {
        if (TextUtils.isEmpty(bind)) {
            ToastUtils.showToast("请输入邮箱");
            return false;
        } else {
            return true;
        }
    }

    /**
     * @判断电话
     */

    public static boolean isPhone(String bind) {
        if (TextUtils.isEmpty(bind)) {
            ToastUtils.showToast("请输入电话号码");
            return false;
        } else {
            // Only length and the first character are checked: "13800000000" passes, "1380000000"
            // (10 chars) and "23800000000" both fail with the same message, and non-digits after a
            // leading "1" still pass.
            if (bind.length() != 11) {
                ToastUtils.showToast("电话格式不正确");
                return false;
            } else if (!bind.substring(0, 1).equals("1")) {
                ToastUtils.showToast("电话格式不正确");
                return false;
            } else {
                return true;
            }
        }
    }
    /**
     * @判断验证码
     */

    public static boolean isCode(String bind) {
        if (TextUtils.isEmpty(bind)) {
            ToastUtils.showToast("请输入验证码");
            return false;
        } else {
            return true;
        }
    }
    /**
     * @判断密码
     */
    public static boolean isPass1(String bind) {
        // Only checks presence; isPass2 does not compare against this value, so callers must match
        // the two themselves.
        if (TextUtils.isEmpty(bind)) {
            ToastUtils.showToast("请输入密码");
            return false;
        } else {
            return true;
        }
    }
    /**
     * @判断确认密码
     */
    public static boolean isPass2(String bind) {
        if (TextUtils.isEmpty(bind)) {
            ToastUtils.showToast("请确认密码");
            return false;
        } else {
            return true;
        }
    }
}
