/*
 * Mutable holder for one device record: an ID, a display name and two flags, all public fields
 * that start as null or false. Callers fill it through the four-argument constructor or later
 * through SetData, which overwrites every field without checks, so a null argument leaves that
 * field null.
 */
package beldeto.android.tdclient.service.device_of01.data;

public class JDeviceInfoData
{
    public String                               m_strDeviceID                   = null;
    public String                               m_strDeviceName                 = null;
    public boolean                              m_bOnline                       = false;
    public boolean                              m_bPowerOn                      = false;

    public JDeviceInfoData()
    {
    }

    public JDeviceInfoData(String a_strDeviceID, String a_strDeviceName, boolean a_bOnline, boolean a_bPowerOn)
    {
        m_strDeviceID    = a_strDeviceID;
        m_strDeviceName  = a_strDeviceName;
        m_bOnline        = a_bOnline;
        m_bPowerOn       = a_bPowerOn;
    }

    public void SetData(String a_strDeviceID, String a_strDeviceName, boolean a_bOnline, boolean a_bPowerOn)
    {
        m_strDeviceID    = a_strDeviceID;
        m_strDeviceName  = a_strDeviceName;
        m_bOnline        = a_bOnline;
        m_bPowerOn       = a_bPowerOn;
    }
}
