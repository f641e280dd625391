/*
 * Adapts the native-linked app to an Android looper. InitNCApp creates a plan handler bound to the
 * calling thread's looper, QueueActive posts a plan to it, and Quit stops that looper, so
 * InitNCApp must run first on the looper thread.
 */
package aldefen.android.app;

import android.util.Log;

import aldefen.java.app.JNCApp;
import aldefen.java.data.JNCError;
import aldefen.java.plan.JNCPlan;

public class JAndroidApp extends JNCApp {
	private JPlanHandler m_handler = null;
	
	public JAndroidApp(long a_lJniApp) {
		super(a_lJniApp);
	}

	@Override
	public JNCError InitNCApp() {
		assert(null == m_handler);
		m_handler = new JPlanHandler();
		
		JNCError jError = super.InitNCApp();
		// An empty error code means success, and a fresh empty error is returned in that case.
		if (jError.GetErrCode().equals("")) {
			return new JNCError();
		} else {
			return jError;
		}
	}

	@Override
	public JNCError UnInitNCApp() {
		JNCError jError = super.UnInitNCApp();
		m_handler = null;
		return jError;
	}

	@Override
	public void QueueActive() {
		assert(null != m_handler);
		m_handler.Send(new JNCPlan(this));
	}

	@Override
	public void Quit(int a_iQuitCode) {
		Log.i("JAndroidApp", String.format("Quit android looper: code [%d]!", a_iQuitCode));
		assert(null != m_handler);
		m_handler.getLooper().quit();
	}
}
