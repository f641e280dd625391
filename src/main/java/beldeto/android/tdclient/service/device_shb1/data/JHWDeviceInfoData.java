/*
 * Mutable record of a device's ID, name, IP and MAC strings; unlike this package's JDeviceInfoData
 * it has no online flag and no isSelector field. The four-argument constructor and SetData assign
 * the same four fields in the same order, ID, name, IP, MAC, so one instance can be refilled in
 * place.
 */
package beldeto.android.tdclient.service.device_shb1.data;

public class JHWDeviceInfoData
{
    public String                               m_strDeviceID                   = null;
    public String                               m_strDeviceName                 = null;
    public String                               m_strIP                         = null;
    public String                               m_strMac                        = null;

    public JHWDeviceInfoData()
    {
    }

    public JHWDeviceInfoData(String a_strDeviceID, String a_strDeviceName, String a_strIP, String a_strMac)
    {
        m_strDeviceID    = a_strDeviceID;
        m_strDeviceName  = a_strDeviceName;
        m_strIP          = a_strIP;
        m_strMac         = a_strMac;
    }

    public void SetData(String a_strDeviceID, String a_strDeviceName, String a_strIP, String a_strMac)
    {
        m_strDeviceID    = a_strDeviceID;
        m_strDeviceName  = a_strDeviceName;
        m_strIP          = a_strIP;
        m_strMac         = a_strMac;
    }
}
