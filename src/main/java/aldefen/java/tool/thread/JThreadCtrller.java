package aldefen.java.tool.thread;

import aldefen.java.jnilink.Jni;

/**
 * JThreadCtrller
 **/
public class JThreadCtrller
{
	/**
	 * JThread
	 **/
	private class JThread extends Thread
	{
		/**
		 * 创建参数
		 */
		private long m_lCreateParam = 0;
		
		/**
		 * JThread
		 * @param a_lCreateParam 创建参数
		 */
		public JThread(long a_lCreateParam)
		{
			//记录线程创建参数
			m_lCreateParam = a_lCreateParam;
		}
		
		/**
		 * 线程执行
		 */
		@Override 
		public void run()
		{
			//传入JniDLL包装的线程函数
			Jni.JniThread_ThreadFunc(m_lCreateParam);
		}
	}
	
	/**
	 * JThreadCtrller
	 */
	public JThreadCtrller(){}
	
	/**
	 * 创建线程
	 * @param a_lCreateParam 自定义参数
	 */
	public void CreateThread(long a_lCreateParam)
	{
		//创建线程并启动
		new JThread(a_lCreateParam).start();
	}
}
