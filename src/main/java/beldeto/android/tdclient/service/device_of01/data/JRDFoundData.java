/*
 * Mutable record of a device seen at an IP address, holding that address with the device ID and
 * name. In both the constructor and SetData the IP comes first, then ID, then name, unlike the
 * other records, whose ID leads.
 */
package beldeto.android.tdclient.service.device_of01.data;

public class JRDFoundData
{
    public String                               m_strDeviceIP                   = null;
    public String                               m_strDeviceID                   = null;
    public String                               m_strDeviceName                 = null;

    public JRDFoundData()
    {
    }

    public JRDFoundData(String a_strDeviceIP, String a_strDeviceID, String a_strDeviceName)
    {
        m_strDeviceIP    = a_strDeviceIP;
        m_strDeviceID    = a_strDeviceID;
        m_strDeviceName  = a_strDeviceName;
    }

    public void SetData(String a_strDeviceIP, String a_strDeviceID, String a_strDeviceName)
    {
        m_strDeviceIP    = a_strDeviceIP;
        m_strDeviceID    = a_strDeviceID;
        m_strDeviceName  = a_strDeviceName;
    }
}
