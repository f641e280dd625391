/*
 * Plain holder for a date and time, split into year, month, day, hour, minute, second and
 * millisecond fields with setters and getters. The no-argument constructor leaves every field at
 * -1, which callers can read as unset. No field is range-checked, so any value passed in is kept
 * as given.
 */
package aldefen.java.data;

public class JBaseTime {
	/**
	 * Year is a long while the other fields are int, so only the year can hold values beyond the
	 * int range.
	 */
	private long m_lYear = -1;
	private int m_iMonth = -1;
	private int m_iDay = -1;
	private int m_iHour = -1;
	private int m_iMinute = -1;
	private int m_iSecond = -1;
	private int m_iMillisecond = -1;
	
	public JBaseTime() {
		m_lYear = -1;
		m_iMonth = -1;
		m_iDay = -1;
		m_iHour = -1;
		m_iMinute = -1;
		m_iSecond = -1;
		m_iMillisecond = -1;
	}
	
	/**
	 * Stores each value unchecked, so a day of 31 in month 2 is kept as is.
	 */
	public JBaseTime(long a_lYear, int a_iMonth, int a_iDay, int a_iHour, int a_iMinute, int a_iSecond, int a_iMillisecond) {
		m_lYear = a_lYear;
		m_iMonth = a_iMonth;
		m_iDay = a_iDay;
		m_iHour = a_iHour;
		m_iMinute = a_iMinute;
		m_iSecond = a_iSecond;
		m_iMillisecond = a_iMillisecond;
	}
	
	public void SetYear(long a_lYear) {
		m_lYear = a_lYear;
	}
	
	public void SetMonth(int a_iMonth) {
		m_iMonth = a_iMonth;
	}
	
	public void SetDay(int a_iDay) {
		m_iDay = a_iDay;
	}
	
	public void SetHour(int a_iHour) {
		m_iHour = a_iHour;
	}
	
	public void SetMinute(int a_iMinute) {
		m_iMinute = a_iMinute;
	}
	
	public void SetSecond(int a_iSecond) {
		m_iSecond = a_iSecond;
	}
	
	public void SetMillisecond(int a_iMillisecond) {
		m_iMillisecond = a_iMillisecond;
	}
	
	public final long GetYear() {
		return m_lYear;
	}
	
	public final int GetMonth() {
		return m_iMonth;
	}
	
	public final int GetDay() {
		return m_iDay;
	}
	
	public final int GetHour() {
		return m_iHour;
	}
	
	public final int GetMinute() {
		return m_iMinute;
	}
	
	public final int GetSecond() {
		return m_iSecond;
	}
	
	public final int GetMillisecond() {
		return m_iMillisecond;
	}
}
