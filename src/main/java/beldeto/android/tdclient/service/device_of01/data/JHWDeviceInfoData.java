/*
 * Mutable record holding a device ID, a name and a power flag, without the online flag that
 * JDeviceInfoData carries. The three-argument constructor and SetData assign the same fields in
 * the same order, so one instance can be refilled for another device.
 */
package beldeto.android.tdclient.service.device_of01.data;

public class JHWDeviceInfoData
{
    public String                               m_strDeviceID                   = null;
    public String                               m_strDeviceName                 = null;
    public boolean                              m_bPowerOn                      = false;

    public JHWDeviceInfoData()
    {
    }

    public JHWDeviceInfoData(String a_strDeviceID, String a_strDeviceName, boolean a_bPowerOn)
    {
        m_strDeviceID    = a_strDeviceID;
        m_strDeviceName  = a_strDeviceName;
        m_bPowerOn       = a_bPowerOn;
    }

    public void SetData(String a_strDeviceID, String a_strDeviceName, boolean a_bPowerOn)
    {
        m_strDeviceID    = a_strDeviceID;
        m_strDeviceName  = a_strDeviceName;
        m_bPowerOn       = a_bPowerOn;
    }
}
