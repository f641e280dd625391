/*
 * Mutable holder for a device's ID, name, power flag, long color value and playing flag, the same
 * fields as JDeviceInfoData in this package minus the online flag. The five-argument constructor
 * and SetData assign identical fields, letting one instance be refilled.
 */
package beldeto.android.tdclient.service.device_cl01.data;

public class JHWDeviceInfoData {
    public String m_strDeviceID = null;
    public String m_strDeviceName = null;
    public boolean m_bPower = false;

    public long m_lColor = 0;
    public boolean m_bPlaying = false;

    public JHWDeviceInfoData() {
    }

    public JHWDeviceInfoData(String a_strDeviceID, String a_strDeviceName, boolean a_bPower, long a_lColor, boolean a_bPlaying) {
        super();
        m_strDeviceID = a_strDeviceID;
        m_strDeviceName = a_strDeviceName;
        m_bPower = a_bPower;
        m_lColor = a_lColor;
        m_bPlaying = a_bPlaying;
    }

    public void SetData(String a_strDeviceID, String a_strDeviceName, boolean a_bPower, long a_lColor, boolean a_bPlaying) {
        m_strDeviceID = a_strDeviceID;
        m_strDeviceName = a_strDeviceName;
        m_bPower = a_bPower;
        m_lColor = a_lColor;
        m_bPlaying = a_bPlaying;
    }
}
