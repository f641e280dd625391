package aldefen.java.plan;

/**
 * JPlan
 **/
public abstract class JPlan
{
	/**
	 * 执行
	 */
	public abstract void Execute();
}
