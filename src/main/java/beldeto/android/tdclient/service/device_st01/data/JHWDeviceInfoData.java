/*
 * Mutable holder for a device's switch-state record: ID, name, function code, percent progress and
 * box-door flag, with no online flag. Both the five-argument constructor and SetData copy their
 * arguments into the fields unchanged, so one instance can be reused by calling SetData again.
 */
package beldeto.android.tdclient.service.device_st01.data;

public class JHWDeviceInfoData 
{ //设备开关信息数据类
	//成员对象
	public String m_strDeviceID = null;				//设备ID	
    public String m_strDeviceName = null;				//设备名称	
    public int m_iFunction = 0;				    //设备功能
    public int m_iPercent = 0;				    //设备百分比进度
    public boolean m_bBoxDoor = false;				//箱门状态
    
	//类构造函数
	public JHWDeviceInfoData(){}
	
	//开关信息数据类构造函数
	public JHWDeviceInfoData(String a_strDeviceID, String a_strDeviceName, int a_iFunction, int a_iPercent, boolean a_bBoxDoor)
	{
		m_strDeviceID = a_strDeviceID;
		m_strDeviceName = a_strDeviceName;
		m_iFunction = a_iFunction;
		m_iPercent = a_iPercent;
		m_bBoxDoor = a_bBoxDoor;
	}
	
	//设置开关信息数据
	public void SetData(String a_strDeviceID, String a_strDeviceName, int a_iFunction, int a_iPercent, boolean a_bBoxDoor)
	{
		m_strDeviceID = a_strDeviceID;
		m_strDeviceName = a_strDeviceName;
		m_iFunction = a_iFunction;
		m_iPercent = a_iPercent;
		m_bBoxDoor = a_bBoxDoor;
	}
}
