/*
 * Keeps device records in insertion order, keyed by m_strDeviceID, replacing a record whose ID is
 * already present instead of appending.
 */
package beldeto.android.tdclient.service.device_shb1.data;

import java.util.ArrayList;

public class JDeviceInfoListData
{
    private final ArrayList<JDeviceInfoData>    m_listData                      = new ArrayList<JDeviceInfoData>();

    public void AddData(JDeviceInfoData a_dataDeviceInfo)
    {
        for (int iIndex = 0; iIndex < m_listData.size(); iIndex ++)
        {
            // The incoming ID must be non-null once the list has entries, or equals throws; a
            // replaced record keeps its index.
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

    /**
     * Returns the backing list itself, so callers that add to it directly skip the ID replacement
     * in AddData and can store two records with one ID.
     */
    public ArrayList<JDeviceInfoData> GetAllData() {
        return m_listData;
    }
}
