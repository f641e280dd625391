package standin;

import java.util.ArrayDeque;

import aldefen.java.app.JNCApp;

/**
 * Stand-in for the vendor's native client library libTDClient, the cloud server behind it and the
 * cabinets it reaches: everything is kept in memory, in this process, with no network. Each JNI
 * function of stubs/native/tdclient.c forwards its call, same name and arguments, to the static
 * method of the same name here.
 *
 * Pushes go through the core's event pump: NCInit builds the JNCApp class named in its class
 * config, QueueEvent queues a callback and calls QueueActive, and JNCApp_RecvNCEvent runs the
 * queued callbacks on the thread that pumps the app (the app's control thread).
 */
public class TDClientStandIn {
    private static JNCApp s_app = null;
    private static long s_lLastHandle = 0;
    private static final ArrayDeque<Runnable> s_queEvents = new ArrayDeque<Runnable>();

    private static String s_strServerHost = null;

    /*************************************** core (Main, Jni) ***************************************/

    public static synchronized boolean NCInit(String a_strMainDll, String a_strClassConfig, String a_strAppParam) {
        JNCApp app = BuildApp(a_strClassConfig);
        if (app == null) {
            return false;
        }
        s_app = app;
        return true;
    }

    public static synchronized boolean NCUnInit() {
        if (s_app != null) {
            s_app.UnInitNCApp();
            s_app = null;
        }
        s_queEvents.clear();
        return true;
    }

    public static int NCMain(String a_strMainDll, String a_strClassConfig, String a_strAppParam) {
        JNCApp app = BuildApp(a_strClassConfig);
        System.out.println("TDClient stand-in: NCMain(" + a_strMainDll + ") " + (app == null ? "init failed" : "init, uninit"));
        if (app == null) {
            return 1;
        }
        app.UnInitNCApp();
        return 0;
    }

    /**
     * The class config is "JNCApp <class name with '/'>"; an empty config builds a plain JNCApp.
     * Returns null when the class can't be built or its InitNCApp fails.
     */
    private static JNCApp BuildApp(String a_strClassConfig) {
        String[] arrStrConfig = a_strClassConfig.trim().split("\\s+");
        try {
            JNCApp app;
            long lHandle;
            synchronized (TDClientStandIn.class) {
                lHandle = ++s_lLastHandle;
            }
            if (arrStrConfig.length == 2 && arrStrConfig[0].equals("JNCApp")) {
                app = (JNCApp) Class.forName(arrStrConfig[1].replace('/', '.')).getConstructor(long.class).newInstance(lHandle);
            } else {
                app = new JNCApp(lHandle);
            }
            return app.InitNCApp().GetErrCode().equals("") ? app : null;
        } catch (ReflectiveOperationException | ClassCastException a_ex) {
            a_ex.printStackTrace();
            return null;
        }
    }

    public static void JNCApp_RecvNCEvent(long a_lNCApp) {
        while (true) {
            Runnable event;
            synchronized (TDClientStandIn.class) {
                event = s_queEvents.poll();
            }
            if (event == null) {
                return;
            }
            event.run();
        }
    }

    /**
     * Queues a callback for the app's thread, as the core does when something changes.
     */
    public static void QueueEvent(Runnable a_event) {
        JNCApp app;
        synchronized (TDClientStandIn.class) {
            app = s_app;
            if (app == null) {
                return;
            }
            s_queEvents.add(a_event);
        }
        app.QueueActive();
    }

    /*************************************** JniNetSwitcher ***************************************/

    public static synchronized void ConfigNet(String a_strServerIP, int a_iPort, int a_iTimeout, int a_iRetry) {
        s_strServerHost = a_strServerIP;
    }
}
