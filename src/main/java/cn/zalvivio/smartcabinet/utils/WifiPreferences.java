/*
 * Stores and reads strings under caller-supplied keys in a private SharedPreferences file, reached
 * through a lazily created, double-checked instance. A key that was never written reads back as an
 * empty string.
 */
package cn.zalvivio.smartcabinet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zalvivio.smartcabinet.base.BaseApplication;

public class WifiPreferences {
    /**
     * volatile so the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile WifiPreferences instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public WifiPreferences() {
        // Reads the application from BaseApplication, so this must not run before that instance
        // exists.
        preferences = BaseApplication.getInstance().getSharedPreferences("_info", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 获取实例
     */
    public static WifiPreferences getInstance() {
        if (instance == null) {
            synchronized (WifiPreferences.class) {
                if (instance == null) {
                    instance = new WifiPreferences();
                }
            }
        }
        return instance;
    }

    public void setPass(String key, String pass) {
        // Commits synchronously through the shared Editor; writing an existing key overwrites its
        // previous value.
        editor.putString(key, pass).commit();
    }

    public String getPass(String key) {
        return preferences.getString(key, "");
    }

}
