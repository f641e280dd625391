/*
 * Mutable holder for a device's IP, ID and name. The constructor and SetData take them in the
 * order IP, ID, name, unlike the ID-first order of the other holders.
 */
package beldeto.android.tdclient.service.device_cl01.data;

public class JRDFoundData {
    public String m_strDeviceIP = null;
    public String m_strDeviceID = null;
    public String m_strDeviceName = null;

    public JRDFoundData() {
    }

    public JRDFoundData(String a_strDeviceIP, String a_strDeviceID, String a_strDeviceName) {
        super();
        m_strDeviceIP = a_strDeviceIP;
        m_strDeviceID = a_strDeviceID;
        m_strDeviceName = a_strDeviceName;
    }

    public void SetData(String a_strDeviceIP, String a_strDeviceID, String a_strDeviceName) {
        m_strDeviceIP = a_strDeviceIP;
        m_strDeviceID = a_strDeviceID;
        m_strDeviceName = a_strDeviceName;
    }
}
