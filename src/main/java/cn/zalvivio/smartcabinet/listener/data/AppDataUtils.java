/*
 * Process-wide cache of the latest device, device-list, work, statistics, plan, config and family
 * data objects, held by one lazily created instance. Setters store whatever they are given, null
 * included, and most getters return it as stored, so callers must handle null until data is set.
 * getDeviceInfoData is the exception and substitutes a blank object. onClean clears all seven
 * fields and marks the native login flag as logged out, so data must be set again after it.
 */
package cn.zalvivio.smartcabinet.listener.data;

import android.text.TextUtils;

import cn.zalvivio.smartcabinet.utils.Mlog;

import beldeto.android.tdclient.jni.JniLoginManager;
import beldeto.android.tdclient.service.device_shb1.data.JCfgInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoListData;
import beldeto.android.tdclient.service.device_shb1.data.JPlanInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JStatisticalInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JWorkInfoData;
import beldeto.android.tdclient.service.familymanager.data.JFamilyInfoData;

public class AppDataUtils {
    private static AppDataUtils instance = null;
    private JDeviceInfoData deviceInfoData = null;
    private JDeviceInfoListData deviceInfoListData = null;
    private JWorkInfoData workInfoData = null;
    private JStatisticalInfoData statisticalInfoData = null;
    private JPlanInfoData planInfoData = null;
    private JCfgInfoData cfgInfoData = null;
    private JFamilyInfoData jFamilyInfoData = null;

    public void onClean() {
        Mlog.e("清除数据");
        deviceInfoData = null;
        deviceInfoListData = null;
        workInfoData = null;
        statisticalInfoData = null;
        planInfoData = null;
        cfgInfoData = null;
        jFamilyInfoData = null;
        // Resets the JniLoginManager static flag as well, so clearing the cache also counts as
        // logging out.
        JniLoginManager.s_bLogined = false;
    }

    public static synchronized AppDataUtils getInstance() {
        if (instance == null) {
            instance = new AppDataUtils();
        }
        return instance;
    }

    public JDeviceInfoData getDeviceInfoData() {
        // 未加载时返回一个空的临时对象，不保存到字段
        if (deviceInfoData == null) {
            // Callers can read m_strDeviceID without a null check, but anything they set on this
            // object is lost.
            JDeviceInfoData data = new JDeviceInfoData();
            data.m_strDeviceID = "";
            return data;
        }
        return deviceInfoData;
    }

    public void setDeviceInfoData(JDeviceInfoData deviceInfoData) {
        this.deviceInfoData = deviceInfoData;
    }

    public JWorkInfoData getWorkInfoData() {
        return workInfoData;
    }

    public void setWorkInfoData(JWorkInfoData workInfoData) {
        this.workInfoData = workInfoData;
    }

    public JStatisticalInfoData getStatisticalInfoData() {
        return statisticalInfoData;
    }

    public void setStatisticalInfoData(JStatisticalInfoData statisticalInfoData) {
        this.statisticalInfoData = statisticalInfoData;
    }

    public JPlanInfoData getPlanInfoData() {
        return planInfoData;
    }

    public void setPlanInfoData(JPlanInfoData planInfoData) {
        this.planInfoData = planInfoData;
    }

    public JCfgInfoData getCfgInfoData() {
        return cfgInfoData;
    }

    public void setCfgInfoData(JCfgInfoData cfgInfoData) {
        this.cfgInfoData = cfgInfoData;
    }

    public JDeviceInfoListData getDeviceInfoListData() {
        return deviceInfoListData;
    }

    public void setDeviceInfoListData(JDeviceInfoListData deviceInfoListData) {
        this.deviceInfoListData = deviceInfoListData;
    }

    public JFamilyInfoData getjFamilyInfoData() {
        return jFamilyInfoData;
    }

    public void setjFamilyInfoData(JFamilyInfoData jFamilyInfoData) {
        this.jFamilyInfoData = jFamilyInfoData;
    }

    /**
     * Empty string when no device data is held; otherwise the stored ID, which can itself be null.
     */
    public String getDeviceID() {
        return deviceInfoData == null ? "" : deviceInfoData.m_strDeviceID;
    }

    public void setDeviceID(String strDeviceID) {
        // Creates the device object on demand so an ID can be stored before full device data
        // arrives; a later setDeviceInfoData replaces it and the ID with it.
        if (deviceInfoData == null)
            deviceInfoData = new JDeviceInfoData();
        deviceInfoData.m_strDeviceID = strDeviceID;
    }

    public String FamilyID() {
        // Never null: empty when family data is missing or its ID is null or empty.
        return jFamilyInfoData == null ? "" : TextUtils.isEmpty(jFamilyInfoData.m_strFamilyID) ? "" : jFamilyInfoData.m_strFamilyID;
    }

    /**
     * Returns an empty string regardless of stored family data; FamilyID is the method that reads
     * the stored ID.
     */
    public String getFamilyID() {

        return "";
    }

}
