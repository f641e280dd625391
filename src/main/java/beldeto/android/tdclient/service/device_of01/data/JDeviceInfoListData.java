/*
 * Keeps device records in insertion order, keyed by m_strDeviceID, so adding a record whose ID is
 * already present replaces it in place instead of growing the list.
 */
package beldeto.android.tdclient.service.device_of01.data;

import java.util.ArrayList;

public class JDeviceInfoListData
{
    private final ArrayList<JDeviceInfoData>    m_listData                      = new ArrayList<JDeviceInfoData>();

    public void AddData(JDeviceInfoData a_dataDeviceInfo)
    {
        for (int iIndex = 0; iIndex < m_listData.size(); iIndex ++)
        {
            // The incoming record's ID must be non-null, or equals throws as soon as the list is
            // non-empty; a replaced record keeps its index.
            if (a_dataDeviceInfo.m_strDeviceID.equals(m_listData.get(iIndex).m_strDeviceID) == true)
            {
                m_listData.set(iIndex, a_dataDeviceInfo);
                return;
            }
        }

        m_listData.add(a_dataDeviceInfo);
    }

    public JDeviceInfoData GetData(int a_iIndex)
    {
        return m_listData.get(a_iIndex);
    }

    public JDeviceInfoData GetData(String a_strDeviceID)
    {
        for (int iIndex = 0; iIndex < m_listData.size(); iIndex ++)
        {
            // Returns the first record with an equal ID, or null if none matches or the list is
            // empty.
            if (a_strDeviceID.equals(m_listData.get(iIndex).m_strDeviceID) == true)
            {
                return m_listData.get(iIndex);
            }
        }

        return null;
    }

    public int GetSize()
    {
        return m_listData.size();
    }
}
