/*
 * Logging helpers that write at error level under fixed tags, gated by isLog. i and o prefix the
 * message with the calling class, method and line, taken from the current thread's stack.
 */
package cn.zalvivio.smartcabinet.utils;

import android.text.TextUtils;
import android.util.Log;

public class Mlog {

    /**
     * Private and never reassigned, so every call logs.
     */
    private static boolean isLog = true;

    public static void e(String msg) {
        if (isLog) {
            // Unlike i and o, no caller location is added.
            Log.e("测试", msg);
        }
    }

    public static void i(String msg) {
        if (isLog) {
            Log.e("数据", getLocation() + msg);
        }
    }

    public static void o(String msg) {
        if (isLog) {
            Log.e("操作", getLocation() + msg);
        }
    }

    /**
     * 获取类名，匿名类取外部类名
     */
    private static String getClassName(Class<?> clazz) {
        if (clazz != null) {
            if (!TextUtils.isEmpty(clazz.getSimpleName())) {
                return clazz.getSimpleName();
            }
            // Anonymous classes have an empty simple name, so the search climbs to the enclosing
            // class; it yields an empty string if none has a name.
            return getClassName(clazz.getEnclosingClass());
        }
        return "";
    }

    private static String getLocation() {
        String className = "[找不到类名]: ";

        // 取到堆栈
        StackTraceElement stacks[] = Thread.currentThread().getStackTrace();
        // 取下标4的值，即调用Mlog的位置
        StackTraceElement stackTraceElement = stacks[4];
        try {
            // 取到当前的类的Class
            Class<?> thisClass = Class.forName(
                    stackTraceElement.getClassName());
            className = "[" + getClassName(thisClass) +
                    ":" + stackTraceElement.getMethodName() + ":" +
                    stackTraceElement.getLineNumber() + "]: ";
        } catch (ClassNotFoundException e) {
            // On failure the placeholder prefix is returned and the message is still logged.
            e.printStackTrace();
        }
        return className;
    }
}
