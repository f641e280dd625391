/*
 * Mutable record of a plan: a mode code, one string for a single day and one string per weekday
 * from Monday to Sunday. The mode starts as s_iPlanMode_Unknow, and neither the constructor nor
 * SetData checks it against the three constants, so any int is stored. Both take the nine values
 * in the same order, mode, day, then Monday through Sunday, and overwrite every field.
 */
package beldeto.android.tdclient.service.device_shb1.data;

public class JPlanInfoData
{
    /**
     * Mode codes 0, 1 and 2; 0 is also the starting value of m_iPlanMode, so an instance built
     * with the no-argument constructor reads as this mode.
     */
    public static final int                     s_iPlanMode_Unknow              = 0;
    public static final int                     s_iPlanMode_Day                 = 1;
    public static final int                     s_iPlanMode_Week                = 2;

    public int                                  m_iPlanMode                     = s_iPlanMode_Unknow;
    /**
     * All eight strings start null and are stored exactly as passed, without parsing.
     */
    public String                               m_strDay                        = null;
    public String                               m_strMonday                     = null;
    public String                               m_strTuesday                    = null;
    public String                               m_strWednesday                  = null;
    public String                               m_strThursday                   = null;
    public String                               m_strFriday                     = null;
    public String                               m_strSaturday                   = null;
    public String                               m_strSunday                     = null;

    public JPlanInfoData()
    {
    }

    public JPlanInfoData(int a_iPlanMode, String a_strDay, String a_strMonday, String a_strTuesday, String a_strWednesday,
                    String a_strThursday, String a_strFriday, String a_strSaturday, String a_strSunday)
    {
        m_iPlanMode     = a_iPlanMode;
        m_strDay        = a_strDay;
        m_strMonday     = a_strMonday;
        m_strTuesday    = a_strTuesday;
        m_strWednesday  = a_strWednesday;
        m_strThursday   = a_strThursday;
        m_strFriday     = a_strFriday;
        m_strSaturday   = a_strSaturday;
        m_strSunday     = a_strSunday;
    }

    public void SetData(int a_iPlanMode, String a_strDay, String a_strMonday, String a_strTuesday, String a_strWednesday,
                    String a_strThursday, String a_strFriday, String a_strSaturday, String a_strSunday)
    {
        m_iPlanMode     = a_iPlanMode;
        m_strDay        = a_strDay;
        m_strMonday     = a_strMonday;
        m_strTuesday    = a_strTuesday;
        m_strWednesday  = a_strWednesday;
        m_strThursday   = a_strThursday;
        m_strFriday     = a_strFriday;
        m_strSaturday   = a_strSaturday;
        m_strSunday     = a_strSunday;
    }
}
