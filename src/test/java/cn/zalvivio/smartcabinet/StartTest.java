/*
 * Robolectric tests of the app's start-up path. The first test checks that the launcher entry
 * opens LoginActivity with the saved account filled in. It then checks that a callback queued
 * through TDClientStandIn.QueueEvent runs on the looper thread of JCtrlThread's handler. The
 * second test checks that Main.GetMainDll prefers a system property over the environment, and that
 * Main.main ends up calling NCMain with that name.
 */
package cn.zalvivio.smartcabinet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import aldefen.java.jnilink.Main;
import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.utils.AppPreferences;
import standin.TDClientStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsLoginOverRunningControlThreadAndCore() throws Exception {
        // The account is saved before the activity is built, so the assertion on the account field
        // below can only pass if the login screen reads the preference while it is set up.
        AppPreferences.getInstance().setAccount("13900000001");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class comes from the manifest's launch intent rather than being named here,
        // so this test fails if another activity becomes the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof LoginActivity);
        assertEquals("13900000001", ((EditText) activity.findViewById(R.id.login_ed_account)).getText().toString());
        // an event queued by the core runs on the control thread, through the JAndroidApp built by NCInit
        final Thread[] ranOn = new Thread[1];
        final CountDownLatch ran = new CountDownLatch(1);
        // QueueEvent drops the callback without queuing it when no app has been built, so in that
        // case the wait below times out and the test fails.
        TDClientStandIn.QueueEvent(new Runnable() {
            @Override
            public void run() {
                ranOn[0] = Thread.currentThread();
                ran.countDown();
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertNotNull(JCtrlThread.GetHandler());
        assertEquals(JCtrlThread.GetHandler().getLooper().getThread(), ranOn[0]);
    }

    @Test
    public void mainDllComesFromPropertyBeforeEnvironmentAndMainRunsItsNCMain() {
        // The saved value is restored in the finally block so that later tests see the property as
        // it was.
        String saved = System.getProperty(Main.s_strAldeFenMainDllPath);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setProperty(Main.s_strAldeFenMainDllPath, "FromProperty");
            assertEquals("FromProperty", Main.GetMainDll());
            System.clearProperty(Main.s_strAldeFenMainDllPath);
            // surefire sets the environment variable
            assertEquals("TDClient", Main.GetMainDll());

            // The autoflush stream sends everything Main.main prints into the buffer before it is
            // read below.
            System.setOut(new PrintStream(printed, true));
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
            System.setProperty(Main.s_strAldeFenMainDllPath, saved);
        }
        // NCMain prints its main-library argument, so this text shows that Main.main passed the
        // environment's value, TDClient. The captured output is the failure message.
        assertTrue(printed.toString(), printed.toString().contains("NCMain(TDClient) init, uninit"));
    }
}
