/*
 * Mutable record of three settings, two ints and a region string, which start as 0, 0 and null.
 * The constructor and SetData store the arguments unchanged with no range check, so any int,
 * including a negative one, is kept as given.
 */
package beldeto.android.tdclient.service.device_shb1.data;

public class JCfgInfoData
{
    public int                                  m_iLogoBrightness               = 0;
    public int                                  m_iHottest                      = 0;
    public String                               m_strRegion                     = null;

    public JCfgInfoData()
    {
    }

    public JCfgInfoData(int a_iLogoBrightness, int a_iHottest, String a_strRegion)
    {
        m_iLogoBrightness = a_iLogoBrightness;
        m_iHottest        = a_iHottest;
        m_strRegion       = a_strRegion;
    }

    public void SetData(int a_iLogoBrightness, int a_iHottest, String a_strRegion)
    {
        m_iLogoBrightness = a_iLogoBrightness;
        m_iHottest        = a_iHottest;
        m_strRegion       = a_strRegion;
    }
}
