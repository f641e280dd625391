/*
 * Runs one background thread with its own Looper, where a JPlanHandler receives the plans the rest
 * of the app sends and the native starter is initialised and later torn down. RunInstance starts
 * the thread and waits until run has built the handler, so GetHandler is non-null once it returns.
 * DestoryInstance quits the looper and joins the thread, after which the handler is null again.
 */
package cn.zalvivio.smartcabinet.jni;

import android.os.Looper;

import aldefen.android.androidlink.JAndroidStarter;
import aldefen.android.app.JPlanHandler;
import aldefen.java.tool.thread.JWaitSignal;

public class JCtrlThread extends Thread
{
    private static JCtrlThread s_instance	= null;
    private static JWaitSignal s_sigThread	= new JWaitSignal(false, false);

    private static JPlanHandler s_handler = null;
    private JAndroidStarter m_starter = null;

    public static JCtrlThread RunInstance()
    {
        if(s_instance == null)
        {
            s_instance = new JCtrlThread();
            s_instance.start();
            s_sigThread.WaitSignal(-1);
        }

        return s_instance;
    }

    public static void DestoryInstance()
    {
        Quit();
        s_instance = null;
    }

    /**
     * Configures the starter before the thread starts, because run calls Init with these settings.
     */
    public JCtrlThread()
    {
        m_starter = new JAndroidStarter();
        m_starter.SetAldeFenJni("");
        m_starter.SetAldeFenMainDll("TDClient");
    }

    public void run()
    {
        Looper.prepare();

        s_handler = new JPlanHandler();
        m_starter.Init();
        s_sigThread.SetSignal(true);

        Looper.loop();

        s_sigThread.SetSignal(false);
        m_starter.UnInit();
        s_handler = null;
    }

    public static JPlanHandler GetHandler()
    {
        return s_handler;
    }

    private static void Quit()
    {
        if(s_handler != null)
        {
            s_handler.getLooper().quit();
            try
            {
                s_handler.getLooper().getThread().join();
            }
            catch(InterruptedException a_ex)
            {
                a_ex.printStackTrace();
            }
        }
    }
}
