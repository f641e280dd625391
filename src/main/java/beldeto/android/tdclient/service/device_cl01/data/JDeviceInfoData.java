/*
 * Mutable holder for one device's state: ID, name, online and power flags, a long color value and
 * a playing flag. The six-argument constructor and SetData assign the same fields, so an existing
 * instance can be refilled instead of rebuilt; the no-argument constructor leaves null, false and
 * 0.
 */
package beldeto.android.tdclient.service.device_cl01.data;

public class JDeviceInfoData {
    public String m_strDeviceID = null;
    public String m_strDeviceName = null;
    public boolean m_bOnline = false;
    public boolean m_bPower = false;

    public long m_lColor = 0;

    public boolean m_bPlaying = false;

    public JDeviceInfoData() {
    }

    public JDeviceInfoData(String a_strDeviceID, String a_strDeviceName, boolean a_bOnline, boolean a_bPower, long a_lColor, boolean a_bPlaying) {
        super();
        m_strDeviceID = a_strDeviceID;
        m_strDeviceName = a_strDeviceName;
        m_bOnline = a_bOnline;
        m_bPower = a_bPower;
        m_lColor = a_lColor;
        m_bPlaying = a_bPlaying;
    }

    public void SetData(String a_strDeviceID, String a_strDeviceName, boolean a_bOnline, boolean a_bPower, long a_lColor, boolean a_bPlaying) {
        m_strDeviceID = a_strDeviceID;
        m_strDeviceName = a_strDeviceName;
        m_bOnline = a_bOnline;
        m_bPower = a_bPower;
        m_lColor = a_lColor;
        m_bPlaying = a_bPlaying;
    }
}
