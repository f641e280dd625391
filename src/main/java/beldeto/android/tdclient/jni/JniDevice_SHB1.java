package beldeto.android.tdclient.jni;

import android.content.Intent;

import cn.zalvivio.smartcabinet.base.BaseApplication;
import cn.zalvivio.smartcabinet.jni.UpDataModel;
import cn.zalvivio.smartcabinet.utils.Mlog;

import beldeto.android.tdclient.service.device_shb1.data.JCfgInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoListData;
import beldeto.android.tdclient.service.device_shb1.data.JHWDeviceInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JPlanInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JRDFoundData;
import beldeto.android.tdclient.service.device_shb1.data.JStatisticalInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JWorkInfoData;

/**
 * 智能鞋柜(B类型)Jni接口
 **/
public class JniDevice_SHB1 {
    /***************************************RD From Jni***************************************/

    /**
     * RD搜索
     */
    public static native void RDSearch();

    /**
     * RD回调
     *
     * @param a_dataRDFound RDFound
     */
    public static void RDCbFound(JRDFoundData a_dataRDFound) {
        Mlog.e("设备扫描广播");
        Intent intent = new Intent();
        // Receivers must register for this exact action string and read the found data under the
        // extra key "RDSearch".
        intent.setAction("this is app RDSearch");
        intent.putExtra("RDSearch", a_dataRDFound);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**************************************Device From Jni**************************************/
    /**
     * 获取设备信息列表
     *
     * @param a_dataDeviceInfoList 获取到的设备信息列表
     * @return 错误信息
     */
    public static native String GetDeviceInfoList(JDeviceInfoListData a_dataDeviceInfoList);

    /**
     * 获取设备信息
     *
     * @param a_strDeviceID    设备ID
     * @param a_dataDeviceInfo 获取到的设备信息
     * @return 错误信息
     */
    public static native String GetDeviceInfo(String a_strDeviceID, JDeviceInfoData a_dataDeviceInfo);

    /**
     * 设置设备别名
     *
     * @param a_strDeviceID 设备ID
     * @param a_strName     设备别名
     * @return 错误信息
     */
    public static native String SetDeviceName(String a_strDeviceID, String a_strName);

    /**
     * 设置设备房间
     *
     * @param a_strDeviceID 设备ID
     * @param a_strFamily   设备房间信息，以分号分隔，例如：A家、A家;B家
     * @return 错误信息
     */
    public static native String SetFamily(String a_strDeviceID, String a_strFamily);

    /**
     * 重启设备
     *
     * @param a_strDeviceID 设备ID
     * @return 错误信息
     */
    public static native String ResetDevice(String a_strDeviceID);

    /**
     * StartAuto：设备开始自动低温烘干模式
     *
     * @param a_strDeviceID 设备ID
     * @return 错误信息
     */
    public static native String StartAuto(String a_strDeviceID);

    /**
     * StartManual：设备开始手动低温烘干模式
     *
     * @param a_strDeviceID 设备ID
     * @param a_strParam    复合参数，通过'\f'分割 送风模式\f鞋靴类别\f鞋靴大小\f鞋袜数量\f干燥程度\f除臭时间\f干燥时间
     * @return 错误信息
     */
    public static native String StartManual(String a_strDeviceID, String a_strParam);

    /**
     * StartPlan：设备开始预设定时间模式
     *
     * @param a_strDeviceID 设备ID
     * @return 错误信息
     */
    public static native String StartPlan(String a_strDeviceID);

    /**
     * Stop：设备停止
     *
     * @param a_strDeviceID 设备ID
     * @return 错误信息
     */
    public static native String Stop(String a_strDeviceID);

    /**
     * GetWorkInfo：获取设备工作信息
     *
     * @param a_strDeviceID   设备ID
     * @param a_dataWorkInfo 获取到的工作信息
     * @return 错误信息
     */
    public static native String GetWorkInfo(String a_strDeviceID, JWorkInfoData a_dataWorkInfo);

    /**
     * GetCfgInfo：获取Cfg配置信息
     *
     * @param a_strDeviceID  设备ID
     * @param a_dataCfgInfo 获取到的配置信息
     * @return 错误信息
     */
    public static native String GetCfgInfo(String a_strDeviceID, JCfgInfoData a_dataCfgInfo);

    /**
     * SetCfgInfo：设置Cfg配置信息
     *
     * @param a_strDeviceID  设备ID
     * @param a_iCfgMode 配置模式
     * @param a_iCfgValue 配置值
     * @param a_strExtra 扩展字符串信息
     * @return 错误信息
     */
    public static native String SetCfgInfo(String a_strDeviceID, int a_iCfgMode, int a_iCfgValue,String a_strExtra);

    /**
     * 获取设备预设计划信息
     *
     * @param a_strDeviceID   设备ID
     * @param a_dataPlanInfo 获取到的计划信息
     * @return 错误信息
     */
    public static native String GetPlanInfo(String a_strDeviceID, JPlanInfoData a_dataPlanInfo);

    /**
     * SetPlanInfo：设置设备预设计划信息
     *
     * @param a_strDeviceID  设备ID
     * @param a_iPlanMode 配置模式
     * @param a_strDay 天预设模式预设
     * @param a_strMonday 星期一 预设
     * @param a_strTuesday 星期二 预设
     * @param a_strWednesday 星期三 预设
     * @param a_strThursday 星期四 预设
     * @param a_strFriday 星期五 预设
     * @param a_strSaturday 星期六 预设
     * @param a_strSunday 星期天 预设
     * @return 错误信息
     */
    public static native String SetPlanInfo(String a_strDeviceID, int a_iPlanMode,String a_strDay,
        String a_strMonday,String a_strTuesday,String a_strWednesday,String a_strThursday,
        String a_strFriday,String a_strSaturday,String a_strSunday);

    /**
     * ClearStatisticalInfo：清除设备运行统计信息
     *
     * @param a_strDeviceID  设备ID
     * @return 错误信息
     */
    public static native String ClearStatisticalInfo(String a_strDeviceID);

    /**
     * GetStatisticalInfo：获取设备运行统计信息
     *
     * @param a_strDeviceID  设备ID
     * @param a_dataStatisticalInfo 获取到的统计信息
     * @return 错误信息
     */
    public static native String GetStatisticalInfo(String a_strDeviceID,JStatisticalInfoData a_dataStatisticalInfo);

    /**
     * 配置设备消息
     *
     * @param a_strDeviceID 设备ID
     * @param a_strKey      配置关键字
     * @param a_strValue    配置值
     * @param a_strExtra    扩展信息
     * @return 错误信息
     */
    public static native String ConfigDevice(String a_strDeviceID, String a_strKey, String a_strValue, String a_strExtra);

    /**
     * 工作信息回调
     * @param a_strDeviceID 设备ID
     */
    public static void CbWorkInfoUpdated(String a_strDeviceID) {
        Mlog.e("JniDevice_SHB1   CbWorkInfoUpdated");
        // The Cb* callbacks pass only the device ID and hand on null data. The HWCb* callbacks
        // below pass data objects.
        UpDataModel.OnWorkInfoUpdated(a_strDeviceID, null);
    }

    /**
     * 统计信息回调
     * @param a_strDeviceID 设备ID
     */
    public static void CbStatisticalInfoUpdated(String a_strDeviceID) {
        UpDataModel.OnStatisticalInfoUpdated(a_strDeviceID, null);
    }

    /**
     * 计划信息回调
     * @param a_strDeviceID 设备ID
     */
    public static void CbPlanInfoUpdated(String a_strDeviceID) {
        UpDataModel.OnPlanInfoUpdated(a_strDeviceID, null);
    }

    /**
     * 设置信息回调
     * @param a_strDeviceID 设备ID
     */
    public static void CbCfgInfoUpdated(String a_strDeviceID) {
        UpDataModel.OnCfgInfoUpdated(a_strDeviceID, null);
    }

    /**
     * 设备信息数据回调
     *
     * @param a_strDeviceID    设备ID
     */
    public static void CbDeviceInfoUpdated(String a_strDeviceID) {
        UpDataModel.OnDeviceInfoUpdated(a_strDeviceID, null);
    }

    /**
     * 设备信息改变回调
     */
    public static void CbDeviceInfoListUpdated() {
        UpDataModel.OnDeviceInfoListUpdated(null);
    }

    /**************************************HWDevice From Jni**************************************/
    /**
     * 硬件获取设备信息
     *
     * @param a_strDeviceID    设备ID
     * @param a_strHWID        硬件ID
     * @param a_dataDeviceInfo 获取到的设备信息
     * @return 错误信息
     */
    public static native String HWGetDeviceInfo(String a_strDeviceID, String a_strHWID, JDeviceInfoData a_dataDeviceInfo);

    /**
     * 设置硬件设备别名
     *
     * @param a_strDeviceID 设备ID
     * @param a_strHWID     硬件ID
     * @param a_strName     设备别名
     * @return 错误信息
     */
    public static native String HWSetDeviceName(String a_strDeviceID, String a_strHWID, String a_strName);

    /**
     * 设置硬件设备房间
     *
     * @param a_strDeviceID 设备ID
     * @param a_strHWID     硬件ID
     * @param a_strFamily   设备房间信息，以分号分隔，例如：A家、A家;B家
     * @return 错误信息
     */
    public static native String HWSetFamily(String a_strDeviceID, String a_strHWID, String a_strFamily);

    /**
     * 重启硬件设备
     *
     * @param a_strDeviceID 设备ID
     * @param a_strHWID     硬件ID
     * @return 错误信息
     */
    public static native String HWResetDevice(String a_strDeviceID, String a_strHWID);

    /**
     * HWStartAuto：硬件设备开始自动低温烘干模式
     *
     * @param a_strDeviceID 设备ID
     * @param a_strHWID     硬件ID
     * @return 错误信息
     */
    public static native String HWStartAuto(String a_strDeviceID, String a_strHWID);

    /**
     * HWStartManual：硬件设备开始手动低温烘干模式
     *
     * @param a_strDeviceID 设备ID
     * @param a_strHWID     硬件ID
     * @param a_strParam 复合参数，通过'\f'分割 送风模式\f鞋靴类别\f鞋靴大小\f鞋袜数量\f干燥程度\f除臭时间\f干燥时间
     * @return 错误信息
     */
    public static native String HWStartManual(String a_strDeviceID, String a_strHWID,String a_strParam);

    /**
     * HWStartPlan：硬件设备开始预设定时间模式
     *
     * @param a_strDeviceID 设备ID
     * @param a_strHWID     硬件ID
     * @return 错误信息
     */
    public static native String HWStartPlan(String a_strDeviceID, String a_strHWID);

    /**
     * HWStop：硬件设备停止
     *
     * @param a_strDeviceID 设备ID
     * @param a_strHWID     硬件ID
     * @return 错误信息
     */
    public static native String HWStop(String a_strDeviceID, String a_strHWID);

    /**
     * HWGetWorkInfo：获取硬件设备工作信息
     *
     * @param a_strDeviceID   设备ID
     * @param a_strHWID       硬件ID
     * @param a_dataWorkInfo 获取到的工作信息
     * @return 错误信息
     */
    public static native String HWGetWorkInfo(String a_strDeviceID, String a_strHWID, JWorkInfoData a_dataWorkInfo);

    /**
     * HWGetCfgInfo：获取硬件Cfg配置信息
     *
     * @param a_strDeviceID  设备ID
     * @param a_strHWID 硬件ID
     * @param a_dataCfgInfo 获取到的配置信息
     * @return 错误信息
     */
    public static native String HWGetCfgInfo(String a_strDeviceID, String a_strHWID, JCfgInfoData a_dataCfgInfo);

    /**
     * HWSetCfgInfo：设置硬件设备配置信息
     *
     * @param a_strDeviceID  设备ID
     * @param a_strHWID 硬件ID
     * @param a_iCfgMode 配置模式
     * @param a_iCfgValue 配置值
     * @param a_strExtra 扩展字符串信息
     * @return 错误信息
     */
    public static native String HWSetCfgInfo(String a_strDeviceID, String a_strHWID, int a_iCfgMode, int a_iCfgValue,String a_strExtra);

    /**
     * 获取设备预设计划信息
     *
     * @param a_strDeviceID   设备ID
     * @param a_strHWID       硬件ID
     * @param a_dataPlanInfo 获取到的计划信息
     * @return 错误信息
     */
    public static native String HWGetPlanInfo(String a_strDeviceID, String a_strHWID, JPlanInfoData a_dataPlanInfo);

    /**
     * HWSetPlanInfo：设置设备预设计划信息
     *
     * @param a_strDeviceID  设备ID
     * @param a_strHWID         硬件ID
     * @param a_iPlanMode 配置模式
     * @param a_strDay 天预设模式预设
     * @param a_strMonday 星期一 预设
     * @param a_strTuesday 星期二 预设
     * @param a_strWednesday 星期三 预设
     * @param a_strThursday 星期四 预设
     * @param a_strFriday 星期五 预设
     * @param a_strSaturday 星期六 预设
     * @param a_strSunday 星期天 预设
     * @return 错误信息
     */
    public static native String HWSetPlanInfo(String a_strDeviceID, String a_strHWID,int a_iPlanMode,String a_strDay,
                                            String a_strMonday,String a_strTuesday,String a_strWednesday,String a_strThursday,
                                            String a_strFriday,String a_strSaturday,String a_strSunday);

    /**
     * HWSetTime：设置时间
     *
     * @param a_strDeviceID  设备ID
     * @param a_strHWID         硬件ID
     * @param a_iTime 时间
     * @return 错误信息
     */
    public static native String HWSetTime(String a_strDeviceID, String a_strHWID,int a_iTime);

    /**
     * HWClearStatisticalInfo：清除设备运行统计信息
     *
     * @param a_strDeviceID  设备ID
     * @param a_strHWID 硬件ID
     * @return 错误信息
     */
    public static native String HWClearStatisticalInfo(String a_strDeviceID, String a_strHWID);

    /**
     * HWGetStatisticalInfo：获取硬件设备运行统计信息
     *
     * @param a_strDeviceID  设备ID
     * @param a_strHWID 硬件ID
     * @param a_dataStatisticalInfo 获取到的统计信息
     * @return 错误信息
     */
    public static native String HWGetStatisticalInfo(String a_strDeviceID,String a_strHWID,JStatisticalInfoData a_dataStatisticalInfo);


    /**
     * 硬件配置设备消息
     *
     * @param a_strDeviceID 设备ID
     * @param a_strHWID     硬件ID
     * @param a_strKey      配置关键字
     * @param a_strValue    配置值
     * @param a_strExtra    扩展信息
     * @return 错误信息
     */
    public static native String HWConfigDevice(String a_strDeviceID, String a_strHWID, String a_strKey, String a_strValue, String a_strExtra);

    /**
     * 硬件设备信息数据回调
     *
     * @param a_strDeviceID      设备ID
     * @param a_dataHWDeviceInfo 硬件设备信息
     */
    public static void HWCbUpdated(String a_strDeviceID, JHWDeviceInfoData a_dataHWDeviceInfo) {
        // a_dataHWDeviceInfo must be non-null. Its fields are copied into a new JDeviceInfoData,
        // and all other fields keep their defaults.
        JDeviceInfoData jDeviceInfoData = new JDeviceInfoData();
        // The ID stored in the data comes from a_dataHWDeviceInfo, while the update is keyed by
        // a_strDeviceID.
        jDeviceInfoData.m_strDeviceID = a_dataHWDeviceInfo.m_strDeviceID;
        // Online is set unconditionally, and nothing in the hardware info decides it.
        jDeviceInfoData.m_bOnline = true;
        jDeviceInfoData.m_strDeviceName = a_dataHWDeviceInfo.m_strDeviceName;
        jDeviceInfoData.m_strMac = a_dataHWDeviceInfo.m_strMac;
        jDeviceInfoData.m_strIP = a_dataHWDeviceInfo.m_strIP;
        UpDataModel.OnDeviceInfoUpdated(a_strDeviceID, jDeviceInfoData);
    }

    /**
     * Receives the reset callback and does nothing with it.
     */
    public static void HWCbReset(String a_strDeviceID){

    }

    /**
     * 工作信息回调
     * @param a_strDeviceID  设备ID
     * @param a_dataWorkInfo 工作信息
     */
    public static void HWCbWorkUpdated(String a_strDeviceID,JWorkInfoData a_dataWorkInfo) {
        Mlog.e("回调--");
        UpDataModel.OnWorkInfoUpdated(a_strDeviceID, a_dataWorkInfo);
    }

    /**
     * 统计信息回调
     * @param a_strDeviceID         设备ID
     * @param a_dataStatisticalInfo 统计信息
     */
    public static void HWCbStatisticalUpdated(String a_strDeviceID,JStatisticalInfoData a_dataStatisticalInfo) {
        UpDataModel.OnStatisticalInfoUpdated(a_strDeviceID, a_dataStatisticalInfo);
    }

    /**
     * 计划信息回调
     * @param a_strDeviceID  设备ID
     * @param a_dataPlanInfo 计划信息
     */
    public static void HWCbPlanUpdated(String a_strDeviceID,JPlanInfoData a_dataPlanInfo) {

        UpDataModel.OnPlanInfoUpdated(a_strDeviceID, a_dataPlanInfo);
    }

    /**
     * 设置信息回调
     * @param a_strDeviceID 设备ID
     * @param a_dataCfgInfo 配置信息
     */
    public static void HWCbCfgUpdated(String a_strDeviceID,JCfgInfoData a_dataCfgInfo) {
        UpDataModel.OnCfgInfoUpdated(a_strDeviceID, a_dataCfgInfo);
    }

    /**
     * 本地计划信息转UTC计划信息
     * 把一周/天的计划信息都看作闭环进行处理(没有时区的概念，没有开头结尾的概念)
     *
     * @param a_iLocalTimeZone    本地时区
     * @param a_dataLocalPlanInfo 本地计划信息(直接在其上转换)
     * @param a_dataUTCPlanInfo   UTC计划信息(未使用)
     */
    public static void LocalPlanInfoToUTCPlanInfo(int a_iLocalTimeZone, JPlanInfoData a_dataLocalPlanInfo, JPlanInfoData a_dataUTCPlanInfo) {
        //本地时区和UTC一致，不转换
        if (0 == a_iLocalTimeZone) {
            // Returns before looking at the mode, so with zone 0 even a mode-0 plan keeps its
            // presets.
            return;
        }

        // Not a copy: every change lands on a_dataLocalPlanInfo, and a_dataUTCPlanInfo is never
        // written.
        JPlanInfoData dataPlanInfo = a_dataLocalPlanInfo;

        //模式0，清空全部预设
        if (JPlanInfoData.s_iPlanMode_Unknow == a_dataLocalPlanInfo.m_iPlanMode) {
            // Mode 0 clears every preset. A mode outside 0 to 2 leaves the plan unchanged.
            dataPlanInfo.m_strDay = "";
            dataPlanInfo.m_strMonday = "";
            dataPlanInfo.m_strTuesday = "";
            dataPlanInfo.m_strWednesday = "";
            dataPlanInfo.m_strThursday = "";
            dataPlanInfo.m_strFriday = "";
            dataPlanInfo.m_strSaturday = "";
            dataPlanInfo.m_strSunday = "";
        }
        //模式1，只保留天预设
        else if (JPlanInfoData.s_iPlanMode_Day == a_dataLocalPlanInfo.m_iPlanMode) {
            // Mode 1 uses only m_strDay, so the weekday presets are cleared before the day ring is
            // shifted.
            dataPlanInfo.m_strMonday = "";
            dataPlanInfo.m_strTuesday = "";
            dataPlanInfo.m_strWednesday = "";
            dataPlanInfo.m_strThursday = "";
            dataPlanInfo.m_strFriday = "";
            dataPlanInfo.m_strSaturday = "";
            dataPlanInfo.m_strSunday = "";

            //获取转换值
            if (a_iLocalTimeZone < 0)    //用负值的话，转换成正值
            {
                // A negative zone becomes the equivalent left shift on a 24-slot ring. For
                // example, -8 becomes 16, and shifting left by 16 equals shifting right by 8.
                a_iLocalTimeZone = 24 + a_iLocalTimeZone;
            }

            //天预设按时区平移点位
            String strResult = "";
            // substring(k) + substring(0, k) rotates left by k slots, one slot per hour. With zone
            // 8, slot 8 (local 08:00) moves to slot 0 (00:00 UTC). k must lie within 0 and the
            // length of m_strDay, or StringIndexOutOfBoundsException is thrown, so the zone must
            // stay within -24..24.
            strResult += dataPlanInfo.m_strDay.substring(a_iLocalTimeZone);
            strResult += dataPlanInfo.m_strDay.substring(0, a_iLocalTimeZone);
            dataPlanInfo.m_strDay = strResult;
        }
        //模式2，只保留周预设
        else if (JPlanInfoData.s_iPlanMode_Week == a_dataLocalPlanInfo.m_iPlanMode) {
            dataPlanInfo.m_strDay = "";

            //获取转换值
            if (a_iLocalTimeZone < 0)    //用负值的话，转换成正值
            {
                // Same rule on a 168-slot week ring (7 × 24), so -5 becomes 163.
                a_iLocalTimeZone = 168 + a_iLocalTimeZone;
            }

            //整周按时区平移点位，再按每天24个点位拆分
            String strResult = "";
            // Monday through Sunday are joined into one ring, so hours carry across day
            // boundaries. With zone 8, local Monday 00:00 to 07:00 ends up as Sunday 16:00 to
            // 23:00 UTC.
            String strResource = dataPlanInfo.m_strMonday + dataPlanInfo.m_strTuesday + dataPlanInfo.m_strWednesday + dataPlanInfo.m_strThursday + dataPlanInfo.m_strFriday + dataPlanInfo.m_strSaturday + dataPlanInfo.m_strSunday;
            strResult += strResource.substring(a_iLocalTimeZone);
            strResult += strResource.substring(0, a_iLocalTimeZone);
            // The fixed slices assume seven 24-slot days, 168 slots in total. A shorter week
            // throws StringIndexOutOfBoundsException, and a longer one is cut to its first 168
            // slots after rotation.
            dataPlanInfo.m_strMonday = strResult.substring(0, 24);
            dataPlanInfo.m_strTuesday = strResult.substring(24, 24 + 24);
            dataPlanInfo.m_strWednesday = strResult.substring(48, 48 + 24);
            dataPlanInfo.m_strThursday = strResult.substring(72, 72 + 24);
            dataPlanInfo.m_strFriday = strResult.substring(96, 96 + 24);
            dataPlanInfo.m_strSaturday = strResult.substring(120, 120 + 24);
            dataPlanInfo.m_strSunday = strResult.substring(144, 144 + 24);
        }
    }

    /**
     * UTC计划信息转本地计划信息
     *
     * @param a_iLocalTimeZone     本地时区
     * @param a_dataUTCPlanInfo    UTC计划信息(直接在其上转换)
     * @param a_dataLocalPlanInfo  本地计划信息(未使用)
     */
    public static void UTCPlanInfoToLocalPlanInfo(int a_iLocalTimeZone, JPlanInfoData a_dataUTCPlanInfo, JPlanInfoData a_dataLocalPlanInfo) {
        // Negating the zone gives the inverse rotation, so a plan sent through both conversions
        // with the same zone returns to its original slots. The same range limits apply, and the
        // work is done in place on a_dataUTCPlanInfo.
        LocalPlanInfoToUTCPlanInfo(-a_iLocalTimeZone, a_dataUTCPlanInfo, a_dataLocalPlanInfo);
    }
}
