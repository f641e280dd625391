/*
 * Mutable snapshot of a device's work state: a mode code, a functions string, a percent, a
 * temperature and a box door flag. The constructor and SetData assign all five in that order
 * without checks, so m_iPercent is not held to 0 to 100 and m_iWorkMode may be any int.
 */
package beldeto.android.tdclient.service.device_shb1.data;

public class JWorkInfoData
{
    /**
     * Mode codes 0 through 4; Shutdown is 0, which is also the starting value of m_iWorkMode.
     */
    public static final int                     s_iWorkMode_Shutdown            = 0;
    public static final int                     s_iWorkMode_Standby             = 1;
    public static final int                     s_iWorkMode_Auto                = 2;
    public static final int                     s_iWorkMode_Manual              = 3;
    public static final int                     s_iWorkMode_Plan                = 4;

    public int                                  m_iWorkMode                     = s_iWorkMode_Shutdown;
    /**
     * Kept as given and null until set; nothing here splits or parses it.
     */
    public String                               m_strFunctions                  = null;
    public int                                  m_iPercent                      = 0;
    public int                                  m_iTemperature                  = 0;
    public boolean                              m_bBoxDoor                      = false;

    public JWorkInfoData()
    {
    }

    public JWorkInfoData(int a_iWorkMode, String a_strFunctions, int a_iPercent, int a_iTemperature, boolean a_bBoxDoor)
    {
        m_iWorkMode     = a_iWorkMode;
        m_strFunctions  = a_strFunctions;
        m_iPercent      = a_iPercent;
        m_iTemperature  = a_iTemperature;
        m_bBoxDoor      = a_bBoxDoor;
    }

    public void SetData(int a_iWorkMode, String a_strFunctions, int a_iPercent, int a_iTemperature, boolean a_bBoxDoor)
    {
        m_iWorkMode     = a_iWorkMode;
        m_strFunctions  = a_strFunctions;
        m_iPercent      = a_iPercent;
        m_iTemperature  = a_iTemperature;
        m_bBoxDoor      = a_bBoxDoor;
    }
}
