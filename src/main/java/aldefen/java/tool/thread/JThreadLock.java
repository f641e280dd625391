package aldefen.java.tool.thread;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * JThreadLock
 **/
public class JThreadLock
{
	/**
	 * JAK锁
	 */
	private final Lock m_lock = new ReentrantLock();
	
	/**
	 * JThreadLock
	 */
	public JThreadLock(){}
	
	/**
	 * 锁加锁
	 * @return 是否成功
	 */
	public boolean Lock()
	{
		//加锁
		m_lock.lock();
		
		//加锁成功
		return true;
	}
	
	/**
	 * 锁解锁
	 * @return 是否成功
	 */
	public boolean UnLock()
	{
		//解锁
		m_lock.unlock();
		
		//解锁成功
		return true;
	}
}
