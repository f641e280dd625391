package aldefen.java.tool.thread;

/**
 * JSleeper
 **/
public class JSleeper
{
	/**
	 * JSleeper
	 */
	public JSleeper(){}
	
	/**
	 * 睡眠
	 * @param a_lTime 睡眠时间
	 */
	public void SleepMilliSec(long a_lTime)
	{
		try
		{
			// An interrupt ends the sleep early, and the thread's interrupt flag is set again.
			Thread.sleep(a_lTime);
		}
		catch(InterruptedException a_ex)
		{
			a_ex.printStackTrace();
			Thread.currentThread().interrupt();
			assert(false);
		}
	}
}
