package aldefen.android.androidlink;

import aldefen.java.jnilink.Main;

/**
 * Holds the names handed to the native core at Init; the last constructed instance is recorded in
 * s_starterInstance.
 */
public class JAndroidStarter
{
	// singleton starter instance
	private static JAndroidStarter s_starterInstance = null;
	// for Jni, the jni name
	private String m_strAldeFenJni = null;
	//for NCInit of Main, the c/c++ dll name
	private String m_strAldeFenMainDll = null;
	//for NCInit of Main, the c/c++ java class what needed to init
	private String m_strJNIClassConfig = null;
	//application parameters set by user
	private String m_strAppParam = null;

	public JAndroidStarter()
	{
		// With assertions enabled a second construction fails here; without them the newer
		// instance replaces the stored one.
		assert s_starterInstance == null;
		s_starterInstance = this;

		m_strAldeFenJni = "AldeFen_Jni";
		m_strAldeFenMainDll = "";    //there is no c/c++ need to load dll
		m_strJNIClassConfig = "JNCApp aldefen/android/app/JAndroidApp";
		m_strAppParam = "";      //parameter set by user
	}    //end

	//publish the native names as system properties and init the native core
	public void Init()
	{
		// Values are read only here, so the setters must be called before Init to reach the
		// properties and NCInit.
		System.setProperty("ALDEFEN_JNI", m_strAldeFenJni);
		System.setProperty("ALDEFEN_MAIN_DLL", m_strAldeFenMainDll);
		// the call must run even when assertions are disabled
		boolean bInitOk = Main.NCInit(m_strAldeFenMainDll, m_strJNIClassConfig, m_strAppParam);
		assert bInitOk;
	}    //end

	//release the native core
	public void UnInit()
	{
		// The result is checked only when assertions are enabled; otherwise a failed release goes
		// unreported.
		boolean bUnInitOk = Main.NCUnInit();
		assert bUnInitOk;
	}    //end

	public String GetAldeFenJni()
	{
		return m_strAldeFenJni;
	}    //end

	//set native name for system  property
	public void SetAldeFenJni(String a_strAldeFenJni)
	{
		m_strAldeFenJni = a_strAldeFenJni;
	}    //end

	public String GetAldeFenMainDll()
	{
		return m_strAldeFenMainDll;
	}    //end

	//set dll name for system property
	public void SetAldeFenMainDll(String a_strAldeFenMainDll)
	{
		m_strAldeFenMainDll = a_strAldeFenMainDll;
	}    //end

	//get java class config
	public String GetJNIClassConfig()
	{
		return m_strJNIClassConfig;
	}    //end

	//set java class config
	public void SetJNIClassConfig(String a_strJNIClassConfig)
	{
		m_strJNIClassConfig = a_strJNIClassConfig;
	}    //end

	//get parameter set by user
	public String GetAppParam()
	{
		return m_strAppParam;
	}    //end

	//set parameter set by user
	public void SetAppParam(String a_strAppParam)
	{
		m_strAppParam = a_strAppParam;
	}    //end
}
