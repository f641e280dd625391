/*
 * Base app object holding a native handle. RecvMsg passes that handle to the native side, while
 * RunNC, QueueActive and Quit fail an assertion when assertions are on, so subclasses override
 * them.
 */
package aldefen.java.app;

import aldefen.java.data.JNCError;
import aldefen.java.jnilink.Jni;

public class JNCApp {
	private long m_lJniApp = 0;
	
	public JNCApp(long a_lJniApp) {
		m_lJniApp = a_lJniApp;
	}
	
	public JNCError InitNCApp() {
		// Do nothing
		return new JNCError();
	}

	public int RunNC() {
		// Interface
		assert(false);
		return 0;
	}
	
	public JNCError UnInitNCApp() {
		// Do nothing
		return new JNCError();
	}
	
	public void QueueActive() {
		// Interface
		assert(false);
	}
	
	public void Quit(int a_iQuitCode) {
		// Interface
		assert(false);
	}
	
	public void RecvMsg() {
		Jni.JNCApp_RecvNCEvent(m_lJniApp);
	}
}
