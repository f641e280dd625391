package aldefen.java.jnilink;

/**
 * Java运行接口
 **/
public class Main
{
    /**
     * Main Dll路径
     */
    public static final String s_strAldeFenMainDllPath = "ALDEFEN_MAIN_DLL";
    /**
     * Main Dll信息
     */
    private static String s_strMainDll = null;
	
	/**
	 * 加载Dll
	 */
	static
	{
		//获取Main Dll
		s_strMainDll = GetMainDll();
		// GetMainDll has no default and returns null when neither the property nor the environment
		// variable is set. This assert only fires under -ea; without it, the load below fails.
		assert(s_strMainDll != null);
		
		//装载Main Dll
		try
		{
			// main later passes this same name to NCMain.
			System.loadLibrary(s_strMainDll);
		}
		catch(Exception a_ex)
		{
			a_ex.printStackTrace();
			assert(false);
			// a class without its library can do nothing: the load failure ends its loading
			throw new ExceptionInInitializerError(a_ex);
		}
	}
	
	/**
	 * 获取Main Dll
	 * @return Main Dll名
	 */
	public static String GetMainDll()
	{
		//获取Main Dll路径
		String strMainDll = null;
		try
		{
			// A -DALDEFEN_MAIN_DLL system property takes precedence over the environment variable.
			strMainDll = System.getProperty(s_strAldeFenMainDllPath);
		}
		catch(Exception a_ex)
		{
			a_ex.printStackTrace();
			strMainDll = null;
		}
		
		//获取路径中值
		if(strMainDll == null)
		{
			try
			{
				strMainDll = System.getenv(s_strAldeFenMainDllPath);
			}
			catch(Exception a_ex)
			{
				a_ex.printStackTrace();
				strMainDll = null;
			}
		}
		
		//返回Dll路径
		return strMainDll;
	}
	
	/**
	 * 主程序(初始化+执行+反初始化)
	 * @param args 执行参数
	 */
	public static void main(String[] args)
	{
		//启动主入口
		NCMain(s_strMainDll, "", "");
	}
	
	/**
	 * 初始化
	 * @param a_strMainDll 用实例化的Main Dll接口名
	 * @param a_strMainPath 路径
	 * @param a_strMainExt 扩展
	 */
	public static native boolean NCInit(String a_strMainDll, String a_strMainPath, String a_strMainExt);
	/**
	 * 反初始化
	 */
	public static native boolean NCUnInit();
	/**
	 * 主入口
	 * @param a_strMainDll 用实例化的Main Dll接口名
	 * @param a_strMainPath 路径
	 * @param a_strMainExt 扩展
	 * @return 返回值
	 */
	public static native int NCMain(String a_strMainDll, String a_strMainPath, String a_strMainExt);
}
