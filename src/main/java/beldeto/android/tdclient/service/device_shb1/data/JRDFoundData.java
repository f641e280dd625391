/*
 * Mutable record of a device seen at an IP address, with its ID and name, taken in the order IP,
 * ID, name. It implements Serializable, so an instance can be written out through Java
 * serialization; its three String fields are all serializable.
 */
package beldeto.android.tdclient.service.device_shb1.data;

import java.io.Serializable;

public class JRDFoundData implements Serializable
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
