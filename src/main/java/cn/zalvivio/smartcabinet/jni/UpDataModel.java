/*
 * Receives device data updates, stores them in AppDataUtils and then notifies DataObservable
 * listeners. Each per-device method drops updates for any ID other than the current device, and
 * drops all of them while the current ID is empty. An update that carries data is stored and
 * announced at once. An update that carries null sends a plan to the control thread to fetch that
 * data, and the plan's onSuccess stores and announces the fetched copy. Fetch failures are
 * ignored, so the stored data keeps its last value.
 */
package cn.zalvivio.smartcabinet.jni;

import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JDeviceInfoListPlan;
import cn.zalvivio.smartcabinet.jni.plan.JDeviceInfoPlan;
import cn.zalvivio.smartcabinet.jni.plan.JGetCfgInfoPlan;
import cn.zalvivio.smartcabinet.jni.plan.JPlanInfoPlan;
import cn.zalvivio.smartcabinet.jni.plan.JStatisticalInfoPlan;
import cn.zalvivio.smartcabinet.jni.plan.JWorkInfoPlan;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.listener.data.DataObservable;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JCfgInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoListData;
import beldeto.android.tdclient.service.device_shb1.data.JPlanInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JStatisticalInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JWorkInfoData;

/**
 * 设备数据更新处理
 */
public class UpDataModel {

    /**
     * A null update means fetch: a fresh empty JDeviceInfoData is handed to the plan, and
     * onSuccess reads the result from the plan's a_dataDeviceInfo field.
     */
    public static void OnDeviceInfoUpdated(String a_strDeviceID, JDeviceInfoData a_dataDeviceInfo){
        // The ID check runs first, and the incoming ID must equal the current one, so the empty
        // check below only excludes the case where both are empty.
        if (a_strDeviceID.equals(AppDataUtils.getInstance().getDeviceID())) {
            if (!AppDataUtils.getInstance().getDeviceID().equals("")) {
                if (a_dataDeviceInfo == null) {
                    JDeviceInfoData a_dataDeviceInfo2 = new JDeviceInfoData();
                    // Declared final so the anonymous listener can read the plan's result field.
                    final JDeviceInfoPlan jDeviceInfoPlan = new JDeviceInfoPlan(a_dataDeviceInfo2);
                    jDeviceInfoPlan.setOnRequestListener(new BasePlan.OnRequestListener() {
                        @Override
                        public void onSuccess(BasePlan plan) {
                            AppDataUtils.getInstance().setDeviceInfoData(jDeviceInfoPlan.a_dataDeviceInfo);
                            DataObservable.getInstance().onDeviceInfoUpdated();
                        }

                        @Override
                        public void onFail(BasePlan plan) {

                        }

                        @Override
                        public void onEnd() {

                        }
                    });
                    JCtrlThread.GetHandler().Send(jDeviceInfoPlan);
                } else {
                    AppDataUtils.getInstance().setDeviceInfoData(a_dataDeviceInfo);
                    DataObservable.getInstance().onDeviceInfoUpdated();
                }
            }
        }
    }

    /**
     * Unlike the other methods, the list update has no device ID filter and runs even while the
     * current ID is empty.
     */
    public static void OnDeviceInfoListUpdated(JDeviceInfoListData infoData){
        if (infoData == null) {
            JDeviceInfoListData infoData2 = new JDeviceInfoListData();
            final JDeviceInfoListPlan jDeviceInfoListPlan = new JDeviceInfoListPlan(infoData2);
            jDeviceInfoListPlan.setOnRequestListener(new BasePlan.OnRequestListener() {
                @Override
                public void onSuccess(BasePlan plan) {
                    // Listeners hear of the new list before the matching entry is copied into the
                    // single-device data below, and no device-info notification follows that copy.
                    AppDataUtils.getInstance().setDeviceInfoListData(jDeviceInfoListPlan.listData);
                    DataObservable.getInstance().onDeviceInfoListUpdated();
                    if (!AppDataUtils.getInstance().getDeviceID().equals("")){
                        // Scans every entry for the current device ID. If several entries match,
                        // the last one stays stored; if none match, the device info keeps its old
                        // value.
                        for (int i=0;i < jDeviceInfoListPlan.listData.GetAllData().size();i++){
                            JDeviceInfoData infoData = jDeviceInfoListPlan.listData.GetAllData().get(i);
                            if(AppDataUtils.getInstance().getDeviceID().equals(infoData.m_strDeviceID)){
                                AppDataUtils.getInstance().setDeviceInfoData(infoData);
                            }
                        }
                    }
                }

                @Override
                public void onFail(BasePlan plan) {

                }

                @Override
                public void onEnd() {

                }
            });
            // GetHandler returns null unless JCtrlThread is running, so a fetch needs the control
            // thread started.
            JCtrlThread.GetHandler().Send(jDeviceInfoListPlan);
        } else {
            // A list delivered directly is only stored and announced; the single-device data is
            // not refreshed from it.
            AppDataUtils.getInstance().setDeviceInfoListData(infoData);
            DataObservable.getInstance().onDeviceInfoListUpdated();
        }
    }

    /**
     * The logs record both filter checks before they are applied, which shows why an update was
     * dropped.
     */
    public static void OnWorkInfoUpdated(String a_strDeviceID, JWorkInfoData infoData){
        Mlog.e("UpDataModel  OnWorkInfoUpdated");
        Mlog.e("UpDataModel  ID equals ? "+a_strDeviceID.equals(AppDataUtils.getInstance().getDeviceID()));
        Mlog.e("UpDataModel  ID null ?"+!AppDataUtils.getInstance().getDeviceID().equals(""));
        // Same two filters as OnDeviceInfoUpdated: a different device or an empty current ID drops
        // the update silently.
        if (a_strDeviceID.equals(AppDataUtils.getInstance().getDeviceID())) {
            if (!AppDataUtils.getInstance().getDeviceID().equals("")) {
                if (infoData == null) {
                    Mlog.e("UpDataModel  OnWorkInfoUpdated  infoData == null");
                    JWorkInfoData jWorkInfoData = new JWorkInfoData();
                    final JWorkInfoPlan jWorkInfoPlan = new JWorkInfoPlan(jWorkInfoData);
                    jWorkInfoPlan.setOnRequestListener(new BasePlan.OnRequestListener() {
                        @Override
                        public void onSuccess(BasePlan plan) {
                            AppDataUtils.getInstance().setWorkInfoData(jWorkInfoPlan.infoData);
                            DataObservable.getInstance().onWorkInfoUpdated();
                        }

                        @Override
                        public void onFail(BasePlan plan) {

                        }

                        @Override
                        public void onEnd() {

                        }
                    });
                    JCtrlThread.GetHandler().Send(jWorkInfoPlan);
                } else {
                    Mlog.e("UpDataModel  OnWorkInfoUpdated  infoData != null");
                    AppDataUtils.getInstance().setWorkInfoData(infoData);
                    DataObservable.getInstance().onWorkInfoUpdated();
                }
            }
        }
    }

    /**
     * Same filter and fetch-or-store pattern as the device info update, with the fetched
     * statistics read from the plan's infoData field.
     */
    public static void OnStatisticalInfoUpdated(String a_strDeviceID, JStatisticalInfoData infoData) {
        if (a_strDeviceID.equals(AppDataUtils.getInstance().getDeviceID())) {
            if (!AppDataUtils.getInstance().getDeviceID().equals("")) {
                if (infoData == null) {
                    JStatisticalInfoData jStatisticalInfoData = new JStatisticalInfoData();
                    final JStatisticalInfoPlan jStatisticalInfoPlan = new JStatisticalInfoPlan(jStatisticalInfoData);
                    jStatisticalInfoPlan.setOnRequestListener(new BasePlan.OnRequestListener() {
                        @Override
                        public void onSuccess(BasePlan plan) {
                            AppDataUtils.getInstance().setStatisticalInfoData(jStatisticalInfoPlan.infoData);
                            DataObservable.getInstance().onStatisticalInfoUpdated();
                        }

                        @Override
                        public void onFail(BasePlan plan) {

                        }

                        @Override
                        public void onEnd() {

                        }
                    });
                    JCtrlThread.GetHandler().Send(jStatisticalInfoPlan);
                } else {
                    AppDataUtils.getInstance().setStatisticalInfoData(infoData);
                    DataObservable.getInstance().onStatisticalInfoUpdated();
                }
            }
        }
    }

    public static void OnPlanInfoUpdated(String a_strDeviceID, JPlanInfoData infoData){
        if (a_strDeviceID.equals(AppDataUtils.getInstance().getDeviceID())) {
            if (!AppDataUtils.getInstance().getDeviceID().equals("")) {
                if (infoData == null) {
                    JPlanInfoData infoData2 = new JPlanInfoData();
                    final JPlanInfoPlan jPlanInfoPlan = new JPlanInfoPlan(infoData2);
                    jPlanInfoPlan.setOnRequestListener(new BasePlan.OnRequestListener() {
                        @Override
                        public void onSuccess(BasePlan plan) {
                            // The fetched plan passes through UTCPlanInfoToLocalPlanInfo with the
                            // current time zone before it is stored, a step the direct path below
                            // skips.
                            JniDevice_SHB1.UTCPlanInfoToLocalPlanInfo(AppUtils.getCurrentTimeZone(), jPlanInfoPlan.a_dataPlanInfo, null);
                            Mlog.e(""+jPlanInfoPlan.a_dataPlanInfo.m_strDay+" -1- "+jPlanInfoPlan.a_dataPlanInfo.m_strMonday+" -2- "+jPlanInfoPlan.a_dataPlanInfo.m_iPlanMode);
                            AppDataUtils.getInstance().setPlanInfoData(jPlanInfoPlan.a_dataPlanInfo);
                            DataObservable.getInstance().onPlanInfoUpdated();
                        }

                        @Override
                        public void onFail(BasePlan plan) {

                        }

                        @Override
                        public void onEnd() {

                        }
                    });
                    JCtrlThread.GetHandler().Send(jPlanInfoPlan);
                } else {
                    AppDataUtils.getInstance().setPlanInfoData(infoData);
                    DataObservable.getInstance().onPlanInfoUpdated();
                }
            }
        }
    }

    /**
     * The configuration fetch uses JGetCfgInfoPlan, and its result is read from the plan's
     * jCfgInfoData field.
     */
    public static void OnCfgInfoUpdated(String a_strDeviceID, JCfgInfoData infoData){
        if (a_strDeviceID.equals(AppDataUtils.getInstance().getDeviceID())) {
            if (!AppDataUtils.getInstance().getDeviceID().equals("")) {
                if (infoData == null) {
                    JCfgInfoData infoData2 = new JCfgInfoData();
                    final JGetCfgInfoPlan jGetCfgInfoPlan = new JGetCfgInfoPlan(infoData2);
                    jGetCfgInfoPlan.setOnRequestListener(new BasePlan.OnRequestListener() {
                        @Override
                        public void onSuccess(BasePlan plan) {
                            AppDataUtils.getInstance().setCfgInfoData(jGetCfgInfoPlan.jCfgInfoData);
                            DataObservable.getInstance().onCfgInfoUpdated();
                        }

                        @Override
                        public void onFail(BasePlan plan) {

                        }

                        @Override
                        public void onEnd() {

                        }
                    });
                    JCtrlThread.GetHandler().Send(jGetCfgInfoPlan);
                } else {
                    // Stored as received and announced straight away, with no fetch.
                    AppDataUtils.getInstance().setCfgInfoData(infoData);
                    DataObservable.getInstance().onCfgInfoUpdated();
                }
            }
        }
    }
}
