package aldefen.java.jnilink;

import aldefen.java.expand.JSocketSelector;
import aldefen.java.expand.JTcpDoorSocket;

/**
 * Jni接口
 **/
public class Jni
{
	/**
	 * Jni名路径
	 */
	public static final String s_strAldeFenJniPath = "ALDEFEN_JNI";
	/**
	 * JniDll信息
	 */
	private static String[] s_arrStrAldeFenJni = null;
	
	/**
	 * 装载Jni
	 */
	static
	{
		//获取Jni名
		s_arrStrAldeFenJni = GetAldeFenJni();
		// GetAldeFenJni never returns null because it falls back to "AldeFen_Jni" before splitting.
		// This assert only runs when assertions are enabled with -ea.
		assert(s_arrStrAldeFenJni != null);
		
		//装载Jni
		for(int iIndex = 0;iIndex < s_arrStrAldeFenJni.length;iIndex++)
		{
			try
			{
				// Empty names are skipped, so "A;;B" or a leading ";" loads only A and B. split
				// already drops trailing empty pieces.
				if(s_arrStrAldeFenJni[iIndex].length() > 0)
				{
					// Libraries load in list order. loadLibrary takes a bare name and maps it per
					// platform, e.g. "AldeFen_Jni" to libAldeFen_Jni.so on Linux.
					System.loadLibrary(s_arrStrAldeFenJni[iIndex]);
				}
			}
			catch(Exception a_ex)
			{
				a_ex.printStackTrace();
				assert(false);
			}
		}
	}
	
	/**
	 * 获取Jni名
	 * @return Jni名列表
	 */
	public static String[] GetAldeFenJni()
	{
		//获取Jni名路径
		String strAldeFenJni = null;
		try
		{
			// A -DALDEFEN_JNI system property wins over the environment variable of the same name.
			strAldeFenJni = System.getProperty(s_strAldeFenJniPath);
		}
		catch(Exception a_ex)
		{
			a_ex.printStackTrace();
			strAldeFenJni = null;
		}
		
		//获取路径中值
		if(strAldeFenJni == null)
		{
			try
			{
				strAldeFenJni = System.getenv(s_strAldeFenJniPath);
			}
			catch(Exception a_ex)
			{
				a_ex.printStackTrace();
				strAldeFenJni = null;
			}
		}
		
		//设置为空
		if(strAldeFenJni == null)
		{
			// Default single library. A configured value "A;B" instead yields {"A", "B"}.
			strAldeFenJni = "AldeFen_Jni";
		}
		
		//返回Jni名列表
		return strAldeFenJni.split(";");
	}
	
	/**
	 * JNCApp接收命令回调
	 * @param a_lNCApp JNCApp
	 */
	public static native void JNCApp_RecvNCEvent(long a_lNCApp);
	
	/**
	 * 创建新连接回调
	 * @param a_lPackage JSocketPackage
	 * @param a_lServer JSocket
	 * @param a_doorSocket 门户JSocket
	 */
	public static native void JSocketPackage_NewConnect(long a_lPackage,long a_lServer,JTcpDoorSocket a_doorSocket);
	/**
	 * 接收数据回调
	 * @param a_lPackage JSocketPackage
	 * @param a_lSocket JSocket
	 * @param a_arrBytes 接收数据
	 */
	public static native void JSocketPackage_Recv(long a_lPackage,long a_lSocket,byte[] a_arrBytes);
	/**
	 * 发送数据回调
	 * @param a_lPackage JSocketPackage
	 * @param a_lSocket JSocket
	 */
	public static native void JSocketPackage_Send(long a_lPackage,long a_lSocket);
	/**
	 * 被断开回调
	 * @param a_lPackage JSocketPackage
	 * @param a_lSocket JSocket
	 */
	public static native void JSocketPackage_BeenDisconnect(long a_lPackage,long a_lSocket);
	/**
	 * Socket错误回调
	 * @param a_lPackage JSocketPackage
	 * @param a_lSocket JSocket
	 * @param a_iError 错误代码
	 */
	public static native void JSocketPackage_ErrorSocket(long a_lPackage,long a_lSocket,int a_iError);
	/**
	 * Server错误回调
	 * @param a_lPackage JSocketPackage
	 * @param a_lServer JSocket
	 * @param a_iError 错误代码
	 */
	public static native void JSocketPackage_ErrorServer(long a_lPackage,long a_lServer,int a_iError);
	/**
	 * 错误回调
	 * @param a_lPackage JSocketPackage
	 * @param a_iError 错误代码
	 */
	public static native void JSocketPackage_Error(long a_lPackage,int a_iError);
	
	/**
	 * JSocketPackage信息整理回调
	 * @param a_lPackage JSocketPackage
	 * @param a_sokSelector JSocketSelector
	 * @return 是否需要整理
	 */
	public static native boolean JSocketPackage_ArrangeInfo(long a_lPackage,JSocketSelector a_sokSelector);
	/**
	 * JSocketPackage清空全部Socket回调
	 * @param a_lPackage JSocketPackage
	 */
	public static native void JSocketPackage_ClearAll(long a_lPackage);
	
	/**
	 * JNI线程创建函数
	 * @param a_lCreateParam 创建参数
	 */
	public static native int JniThread_ThreadFunc(long a_lCreateParam);
}
