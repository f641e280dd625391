/*
 * Holds one timer setting: an enable flag and two long values for the first and second timer. The
 * constructor and SetData copy the three arguments as given, with no range or ordering check
 * between the two values.
 */
package beldeto.android.tdclient.service.device_st01.data;

public class JTimerInfoData 
{ //定时器信息数据类
	//成员对象
    public boolean m_bEnable = false;				    //使能状态
    public long m_lDayTimer1 = 0;				    //定时器1
    public long m_lDayTimer2 = 0;				    //定时器2
    
	//类构造函数
	public JTimerInfoData(){}
	
	//信息数据类构造函数
	public JTimerInfoData(boolean a_bEnable, long a_lDayTimer1, long a_lDayTimer2)
	{
		m_bEnable = a_bEnable;
		m_lDayTimer1 = a_lDayTimer1;
		m_lDayTimer2 = a_lDayTimer2;
	}
	
	//设置信息数据
	public void SetData(boolean a_bEnable, long a_lDayTimer1, long a_lDayTimer2)
	{
		m_bEnable = a_bEnable;
		m_lDayTimer1 = a_lDayTimer1;
		m_lDayTimer2 = a_lDayTimer2;
	}
}
