/*
 * Ordered list of JDeviceInfoData kept unique by device ID through linear scans.
 */
package beldeto.android.tdclient.service.device_cl01.data;

import java.util.ArrayList;

public class JDeviceInfoListData {

    private final ArrayList<JDeviceInfoData> m_listData = new ArrayList<JDeviceInfoData>();

    /**
     * Replaces an entry with a matching ID in place, keeping its position, else appends: adding a
     * new B to [A, B] gives [A, B'] with size 2. A null ID in the argument throws once the list is
     * non-empty.
     */
    public void AddData(JDeviceInfoData a_dataDeviceInfo) {
        for (int iIndex = 0; iIndex < m_listData.size(); iIndex++) {
            if (a_dataDeviceInfo.m_strDeviceID.equals(m_listData.get(iIndex).m_strDeviceID)) {
                m_listData.set(iIndex, a_dataDeviceInfo);
                return;
            }
        }

        m_listData.add(a_dataDeviceInfo);
    }

    public JDeviceInfoData GetData(int a_iIndex) {
        return m_listData.get(a_iIndex);
    }

    /**
     * Returns null when no ID matches; a null argument throws once the list is non-empty.
     */
    public JDeviceInfoData GetData(String a_strDeviceID) {
        for (int iIndex = 0; iIndex < m_listData.size(); iIndex++) {
            if (a_strDeviceID.equals(m_listData.get(iIndex).m_strDeviceID)) {
                return m_listData.get(iIndex);
            }
        }
        return null;
    }

    public int GetSize() {
        return m_listData.size();
    }
}
