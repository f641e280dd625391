package aldefen.java.plan;

import aldefen.java.app.JNCApp;

/**
 * JNCPlan
 **/
public class JNCPlan extends JPlan
{
	/**
	 * JNCApp实例
	 */
	private JNCApp m_app = null;
	
	/**
	 * JNCPlan
	 * @param a_app JNCApp实例
	 */
	public JNCPlan(JNCApp a_app)
	{
		//设置数据
		m_app = a_app;
	}
	
	/**
	 * 执行
	 */
	@Override
	public void Execute()
	{
		//接收信息
		m_app.RecvMsg();
	}
}
