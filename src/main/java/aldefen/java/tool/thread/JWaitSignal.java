package aldefen.java.tool.thread;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * JWaitSignal
 **/
public class JWaitSignal
{
	/**
	 * 是否自动复位
	 */
	private boolean m_bAutoReset = false;
	/**
	 * 信号
	 */
	private boolean m_bSignal = false;
	
	/**
	 * JAK锁
	 */
	private final Lock m_lock = new ReentrantLock();
	/**
	 * JAK条件变量
	 */
	private final Condition m_cond = m_lock.newCondition();
	
	/**
	 * JWaitSignal
	 * @param a_bAutoReset 是否自动复位
	 * @param a_bInitSignal 是否初始信号
	 */
	public JWaitSignal(boolean a_bAutoReset,boolean a_bInitSignal)
	{
		//记录数据
		m_bAutoReset = a_bAutoReset;
		m_bSignal = a_bInitSignal;
	}
	
	/**
	 * 是否自动复位
	 * @return 是否自动复位
	 */
	public final boolean IsAutoReset()
	{
		return m_bAutoReset;
	}
	
	/**
	 * 是否信号
	 * @return 是否信号
	 */
	public boolean IsSignal()
	{
		//加锁
		m_lock.lock();
		
		//获取信号
		boolean bSignal = m_bSignal;
		
		//解锁
		m_lock.unlock();
		
		//返回信息
		return bSignal;
	}
	
	/**
	 * 等待信号
	 * @param a_lWaitTime 等待时间(毫秒)，负数表示永不超时等待
	 * @return 是否获得信号(未超时)
	 */
	public boolean WaitSignal(long a_lWaitTime)
	{
		//锁加锁
		m_lock.lock();
		
		//处理信号
		boolean bTimeout = false;
		// Converts milliseconds to nanoseconds for awaitNanos, so 250 becomes 250,000,000. A
		// negative value stays negative and selects the untimed wait.
		long lWaitTime = a_lWaitTime * 1000000;
		while(true)
		{
		    try
		    {
		    	//循环等待
		    	while(true)
		    	{
		    		//判断条件
		    		if(m_bSignal)
		    		{
		    			//自动复位
		    			if(m_bAutoReset)
		    			{
		    				// Auto-reset consumes the signal, so each SetSignal(true) lets one
		    				// waiter through.
		    				m_bSignal = false;
		    			}
		    			
		    			//返回
		    			break;
		    		}
		    		
		    		//等待释放信号
		            if(a_lWaitTime >= 0)
		            {
		            	//等待，带超时
		                lWaitTime = m_cond.awaitNanos(lWaitTime);
		                
		                //超时跳出
		                if(lWaitTime <= 0)
		                {
		                	// A signal that is already set returns true even for a zero wait. Only
		                	// a wait that runs out reports a timeout.
		                	bTimeout = true;
		                	break;
		                }
		            }
		            else
		            {
		            	//等待，不带超时
		            	m_cond.await();
		            }
		    	}
		    }
		    catch(InterruptedException a_ex)
		    {
		    	// An interrupt ends the wait unsignalled and keeps the thread interrupted, so the
		    	// caller can stop.
		    	Thread.currentThread().interrupt();
		    	bTimeout = true;
		    }
		    catch(Exception a_ex) 
		    {
		    	a_ex.printStackTrace();
		    	
		    	//出错后继续等待
		    	continue;
		    }
		    
		    //解锁
		    m_lock.unlock();
		    
		    //返回是否未超时
			return !bTimeout;
		}
	}
	
	/**
	 * 设置信号
	 * @param a_bEnable 是否有信号
	 * @return 是否成功
	 */
	public boolean SetSignal(boolean a_bEnable)
	{
		//锁加锁
		m_lock.lock();
		
		//设置信号
		if(!m_bSignal && a_bEnable)
		{
			if(m_bAutoReset)
			{
				// Auto-reset wakes a single waiter because only one can take the signal. Manual
				// reset wakes all of them.
				m_cond.signal();
			}
			else
			{
				m_cond.signalAll();
			}			
		}
		// Waiters are woken only on a false-to-true change. Setting true again wakes nobody.
		m_bSignal = a_bEnable;
		
		//解锁
		m_lock.unlock();
		
		//设置成功
		return true;
	}
}
