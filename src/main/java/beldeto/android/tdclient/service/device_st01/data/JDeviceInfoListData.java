/*
 * Keeps an ordered list of device-info records, one per device ID when filled through AddData. A
 * record whose ID matches an existing entry replaces it at the same index; any other record is
 * appended. Lookups go by position or by ID.
 */
package beldeto.android.tdclient.service.device_st01.data;

import java.util.ArrayList;

public class JDeviceInfoListData 
{
	//成员对象
	private final ArrayList<JDeviceInfoData> m_listData = new ArrayList<JDeviceInfoData>();				//设备信息数据列表
	
	//类构造函数
	public JDeviceInfoListData(){}
	
	//添加数据
	public void AddData(JDeviceInfoData a_dataDeviceInfo)
	{
		//判断信息是否存在
		for(int iIndex = 0; iIndex < m_listData.size(); iIndex++)
		{
			// The incoming ID is the receiver of equals, so a record with a null ID throws
			// NullPointerException once the list is non-empty.
			if(a_dataDeviceInfo.m_strDeviceID.equals(m_listData.get(iIndex).m_strDeviceID))
			{
				// Replacing in place keeps the index stable: adding A, B, then A again leaves size
				// 2 with A at index 0.
				m_listData.set(iIndex, a_dataDeviceInfo);
				
				return;
			}
		}
		
		//添加信息
		m_listData.add(a_dataDeviceInfo);
	}
	
	//获取数据
	public JDeviceInfoData GetData(int a_iIndex)
	{
		return m_listData.get(a_iIndex);
	}
	
	//获取数据
	public JDeviceInfoData GetData(String a_strDeviceID)
	{
		for(int iIndex = 0; iIndex < m_listData.size(); iIndex++)
		{
			if(a_strDeviceID.equals(m_listData.get(iIndex).m_strDeviceID))
				return m_listData.get(iIndex);
		}
		
		// Null means no stored record has that ID.
		return null;
	}
	
	//获取数据个数
	public int GetSize()
	{
		return m_listData.size();
	}
}
