/*
 * Mutable holder for one device's status record: ID, name, online flag, function code, progress
 * value and box-door flag. The six-argument constructor and SetData assign the same six fields
 * without checking them, so one object can be refilled in place rather than rebuilt.
 */
package beldeto.android.tdclient.service.device_st01.data;

public class JDeviceInfoData 
{ //设备信息数据类
	//成员对象
	public String m_strDeviceID = null;				//设备ID	
    public String m_strDeviceName = null;				//设备名称	
    public boolean m_bOnline = false;				    //网络状态
    public int m_iFunction = 0;			//功能
    /**
     * Stored exactly as given; nothing here clamps it to a 0..100 range.
     */
    public int m_iPercent = 0;				    //进度
    public boolean m_bBoxDoor = false;				//箱门状态
    
	//类构造函数
	public JDeviceInfoData(){}
	
	//信息数据类构造函数
	public JDeviceInfoData(String a_strDeviceID, String a_strDeviceName, boolean a_bOnline, int a_iFunction, int a_iPercent, boolean a_bBoxDoor)
	{
		m_strDeviceID = a_strDeviceID;
		m_strDeviceName = a_strDeviceName;
		m_bOnline = a_bOnline;
		m_iFunction = a_iFunction;
		m_iPercent = a_iPercent;
		m_bBoxDoor = a_bBoxDoor;
	}
	
	//设置信息数据
	public void SetData(String a_strDeviceID, String a_strDeviceName, boolean a_bOnline, int a_iFunction, int a_iPercent, boolean a_bBoxDoor)
	{
		m_strDeviceID = a_strDeviceID;
		m_strDeviceName = a_strDeviceName;
		m_bOnline = a_bOnline;
		m_iFunction = a_iFunction;
		m_iPercent = a_iPercent;
		m_bBoxDoor = a_bBoxDoor;
	}
}
