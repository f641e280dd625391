/*
 * Mutable record of five long values, one each for deodorant, hot dry, sterilize, air dry and
 * incense, all starting at 0. The five-argument constructor and SetData take them in that same
 * order and assign them as given.
 */
package beldeto.android.tdclient.service.device_shb1.data;

public class JStatisticalInfoData
{
    /**
     * Using long means values above 2147483647 fit without overflow; nothing rejects negative
     * values.
     */
    public long                                 m_lDeodorant                    = 0l;
    public long                                 m_lHotDry                       = 0l;
    public long                                 m_lSterilize                    = 0l;
    public long                                 m_lAirDry                       = 0l;
    public long                                 m_lIncense                      = 0l;

    public JStatisticalInfoData()
    {
    }

    public JStatisticalInfoData(long a_lDeodorant, long a_lHotDry, long a_lSterilize, long a_lAirDry, long a_lIncense)
    {
        m_lDeodorant   = a_lDeodorant;
        m_lHotDry      = a_lHotDry;
        m_lSterilize   = a_lSterilize;
        m_lAirDry      = a_lAirDry;
        m_lIncense     = a_lIncense;
    }

    public void SetData(long a_lDeodorant, long a_lHotDry, long a_lSterilize, long a_lAirDry, long a_lIncense)
    {
        m_lDeodorant   = a_lDeodorant;
        m_lHotDry      = a_lHotDry;
        m_lSterilize   = a_lSterilize;
        m_lAirDry      = a_lAirDry;
        m_lIncense     = a_lIncense;
    }
}
