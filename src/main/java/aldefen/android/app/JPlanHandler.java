package aldefen.android.app;

import android.os.Handler;
import android.os.Message;

import aldefen.java.plan.JPlan;

/**
 * Send wraps a plan in a tagged message, and handleMessage later executes it on the looper thread
 * this handler is bound to.
 */
public class JPlanHandler extends Handler {
	private final static int s_iMsgID = 1;
	
	@Override
	public void handleMessage(Message a_msg) {
		// Messages with another code, and null plans, are ignored.
		if (s_iMsgID == a_msg.what) {
			JPlan jPlan = (JPlan)a_msg.obj;
			if (jPlan != null) {
				jPlan.Execute();
			}
		}
	}
	
	public void Send(JPlan a_plan) {
		Message message = obtainMessage();
		message.what = s_iMsgID;
		message.obj = a_plan;
		sendMessage(message);
	}
}
