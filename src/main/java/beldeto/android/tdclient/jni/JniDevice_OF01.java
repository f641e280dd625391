package beldeto.android.tdclient.jni;

import beldeto.android.tdclient.service.device_of01.data.JDeviceInfoData;
import beldeto.android.tdclient.service.device_of01.data.JDeviceInfoListData;
import beldeto.android.tdclient.service.device_of01.data.JHWDeviceInfoData;
import beldeto.android.tdclient.service.device_of01.data.JRDFoundData;

/**
 * OF01Jni接口
 **/
public class JniDevice_OF01
{
    /***************************************RD From Jni***************************************/
    /**
     * RD搜索
     */
    public static native void RDSearch();
    /**
     * RD回调
     * @param a_dataRDFound RDFound
     */
    public static void RDCbFound(JRDFoundData a_dataRDFound)
    {
    }
    
    /**************************************Device From Jni**************************************/
    /**
     * 获取设备信息列表
     * @param a_dataDeviceInfoList 获取到的设备信息列表
     * @return 错误信息
     */
    public static native String GetDeviceInfoList(JDeviceInfoListData a_dataDeviceInfoList);
    /**
     * 获取设备信息
     * @param a_strDeviceID 设备ID
     * @param a_dataDeviceInfo 获取到的设备信息
     * @return 错误信息
     */
    public static native String GetDeviceInfo(String a_strDeviceID,JDeviceInfoData a_dataDeviceInfo);
    
    /**
     * 设置设备别名
     * @param a_strDeviceID 设备ID
     * @param a_strName 设备别名
     * @return 错误信息
     */
    public static native String SetDeviceName(String a_strDeviceID,String a_strName);
    /**
     * 设置设备房间
     * @param a_strDeviceID 设备ID
     * @param a_strFamily 设备房间信息，以分号分隔，例如：A家、A家;B家
     * @return 错误信息
     */
    public static native String SetFamily(String a_strDeviceID,String a_strFamily);
    
    /**
     * 重启设备
     * @param a_strDeviceID 设备ID
     * @return 错误信息
     */
    public static native String ResetDevice(String a_strDeviceID);
    
    /**
     * 打开电源
     * @param a_strDeviceID 设备ID
     * @return 错误信息
     */
    public static native String PowerOn(String a_strDeviceID);
    /**
     * 关闭电源
     * @param a_strDeviceID 设备ID
     * @return 错误信息
     */
    public static native String PowerOff(String a_strDeviceID);
    
    /**
     * 配置设备消息
     * @param a_strDeviceID 设备ID
     * @param a_strKey 配置关键字
     * @param a_strValue 配置值
     * @param a_strExtra 扩展信息
     * @return 错误信息
     */
	public static native String ConfigDevice(String a_strDeviceID, String a_strKey,String a_strValue,String a_strExtra);
    /**
     * 设备信息数据回调
     * @param a_strDeviceID 设备ID
     */
    public static void CbDeviceInfoUpdated(String a_strDeviceID)
    {
    }
    /**
     * 设备信息改变回调
     */
    public static void CbDeviceInfoListUpdated()
    {
    }
    
    /**************************************HWDevice From Jni**************************************/
    /**
     * 硬件获取设备信息
     * @param a_strDeviceID 设备ID
     * @param a_strHWID 硬件ID
     * @param a_dataDeviceInfo 获取到的硬件设备信息
     * @return 错误信息
     */
    public static native String HWGetDeviceInfo(String a_strDeviceID,String a_strHWID,JDeviceInfoData a_dataDeviceInfo);
    
    /**
     * 设置硬件设备别名
     * @param a_strDeviceID 设备ID
     * @param a_strHWID 硬件ID
     * @param a_strName 设备别名
     * @return 错误信息
     */
    public static native String HWSetDeviceName(String a_strDeviceID,String a_strHWID,String a_strName);
    /**
     * 设置硬件设备房间
     * @param a_strDeviceID 设备ID
     * @param a_strHWID 硬件ID
     * @param a_strFamily 设备房间信息，以分号分隔，例如：A家、A家;B家
     * @return 错误信息
     */
    public static native String HWSetFamily(String a_strDeviceID,String a_strHWID,String a_strFamily);

    /**
     * 重启硬件设备
     * @param a_strDeviceID 设备ID
     * @param a_strHWID 硬件ID
     * @return 错误信息
     */
    public static native String HWResetDevice(String a_strDeviceID,String a_strHWID);
    
    /**
     * 打开硬件电源
     * @param a_strDeviceID 设备ID
     * @param a_strHWID 硬件ID
     * @return 错误信息
     */
    public static native String HWPowerOn(String a_strDeviceID,String a_strHWID);
    /**
     * 关闭硬件电源
     * @param a_strDeviceID 设备ID
     * @param a_strHWID 硬件ID
     * @return 错误信息
     */
    public static native String HWPowerOff(String a_strDeviceID,String a_strHWID);
    
    /**
     * 硬件配置设备消息
     * @param a_strDeviceID 设备ID
     * @param a_strHWID 硬件ID
     * @param a_strKey 配置关键字
     * @param a_strValue 配置值
     * @param a_strExtra 扩展信息
     * @return 错误信息
     */
	public static native String HWConfigDevice(String a_strDeviceID, String a_strHWID, String a_strKey,String a_strValue,String a_strExtra);
    
    /**
     * 硬件设备信息数据回调
     * @param a_strDeviceID 设备ID
     * @param a_dataHWDeviceInfo 硬件设备信息
     */
    public static void HWCbUpdated(String a_strDeviceID,JHWDeviceInfoData a_dataHWDeviceInfo)
    {
    }
}
