/*
 * Mutable device record for this package, holding ID, name, online flag, IP and MAC strings. The
 * five-argument constructor and SetData set those five fields but leave isSelector alone, so a
 * reused instance keeps whatever isSelector value it had before.
 */
package beldeto.android.tdclient.service.device_shb1.data;

public class JDeviceInfoData
{
    public String                               m_strDeviceID                   = null;
    public String                               m_strDeviceName                 = null;
    public boolean                              m_bOnline                       = false;
    public String                               m_strIP                         = null;
    public String                               m_strMac                        = null;
    /**
     * Starts false and changes only by direct assignment; neither constructor nor SetData touches
     * it.
     */
    public boolean                              isSelector = false;

    public JDeviceInfoData()
    {
    }

    public JDeviceInfoData(String a_strDeviceID, String a_strDeviceName, boolean a_bOnline, String a_strIP, String a_strMac)
    {
        m_strDeviceID     = a_strDeviceID;
        m_strDeviceName   = a_strDeviceName;
        m_bOnline         = a_bOnline;
        m_strIP           = a_strIP;
        m_strMac          = a_strMac;
    }

    public void SetData(String a_strDeviceID, String a_strDeviceName, boolean a_bOnline, String a_strIP, String a_strMac)
    {
        m_strDeviceID     = a_strDeviceID;
        m_strDeviceName   = a_strDeviceName;
        m_bOnline         = a_bOnline;
        m_strIP           = a_strIP;
        m_strMac          = a_strMac;
    }
}
