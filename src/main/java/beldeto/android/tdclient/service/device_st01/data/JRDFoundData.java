/*
 * Holds one discovered device as three strings: its IP address, ID and name. The three-argument
 * constructor and SetData store them unchanged, and the no-argument constructor leaves all three
 * null until SetData is called.
 */
package beldeto.android.tdclient.service.device_st01.data;

public class JRDFoundData 
{ //设备发现信息数据类
	//成员对象
	public String m_strDeviceIP = null;				//设备IP
	public String m_strDeviceID = null;				//设备ID
    public String m_strDeviceName = null;			//设备名称
    
	//类构造函数
	public JRDFoundData(){}
	
	//信息数据类构造函数
	public JRDFoundData(String a_strDeviceIP, String a_strDeviceID, String a_strDeviceName)
	{
		m_strDeviceIP = a_strDeviceIP;
		m_strDeviceID = a_strDeviceID;
		m_strDeviceName = a_strDeviceName;
	}
	
	//设置信息数据
	public void SetData(String a_strDeviceIP, String a_strDeviceID, String a_strDeviceName)
	{
		m_strDeviceIP = a_strDeviceIP;
		m_strDeviceID = a_strDeviceID;
		m_strDeviceName = a_strDeviceName;	
	}
}
