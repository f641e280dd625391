/*
 * Typed getters and setters over the private "app_info" SharedPreferences file, reached through a
 * lazily created, double-checked instance. Each setter writes through one shared Editor and
 * commits synchronously, so the value is on disk when the call returns. Getters fall back to an
 * empty string, false or Model_More when a key was never written.
 */
package cn.zalvivio.smartcabinet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zalvivio.smartcabinet.base.BaseApplication;

public class AppPreferences {
    /**
     * Connection-mode values stored under "model" and "last_model"; Model_More is what both
     * getters return when nothing was saved.
     */
    public static final int Model_Cloud = 1;
    public static final int Model_Direct = 2;
    public static final int Model_More = 3;
    /**
     * volatile so the double-checked getInstance hands other threads a fully built instance.
     */
    private static volatile AppPreferences instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public AppPreferences() {
        // Reads the application from BaseApplication, so this must not run before that instance
        // exists.
        preferences = BaseApplication.getInstance().getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // Every setter reuses this one Editor; each commit writes all edits pending on it,
        // including any left by another setter.
        editor= preferences.edit();
    }

    /**
     * 获取实例
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    public  boolean isRemember(){
        return preferences.getBoolean("is_remember",false);
    }

    public void setRemember(boolean remember){
        editor.putBoolean("is_remember" ,  remember).commit();
    }

    public void setPassWord(String passWord){
        editor.putString("password" ,  passWord).commit();
    }

    public String getPassWord(){
        return preferences.getString("password" ,  "");
    }

    public void setPassWordLoad(String passWord){
        editor.putString("password_load" ,  passWord).commit();
    }

    public String getPassWordLoad(){
        return preferences.getString("password_load" ,  "");
    }

    public void setAccount(String account){
        editor.putString("account" ,  account).commit();
    }

    public String getAccount(){
        return preferences.getString("account" ,  "");
    }

    public void setModel(int  model){
        editor.putInt("model" ,  model).commit();
    }

    public int getModel() {
        // A device with no saved mode reads as Model_More, for example on first launch.
        return preferences.getInt("model" ,  Model_More);
    }

    public void setLastModel(int  model){
        editor.putInt("last_model" ,  model).commit();
    }

    public int getLastModel() {
        return preferences.getInt("last_model" ,  Model_More);
    }

    public void setDeviceId(String deviceId){
        editor.putString("device_id" ,  deviceId).commit();
    }

    public String getDeviceId(){
        return preferences.getString("device_id" ,  "");
    }

    public void setLogin(boolean isLogin){
        editor.putBoolean("login" ,  isLogin).commit();
    }

    public  boolean isLogin(){
        return preferences.getBoolean("login" ,  false);
    }
}
