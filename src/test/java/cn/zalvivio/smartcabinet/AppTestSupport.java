/*
 * Base for Robolectric tests that drive the app's screens end to end. open sets up an activity and
 * keeps its controller so closeScreens tears it down after each test; started and openStarted
 * follow the intents the app launches; click and settle push input and then drain the control
 * thread and the main looper, noting toasts. register, login, addCabinet and cloudWithCabinets
 * chain these into the account and cabinet flows, while setWifi and cabinets set what the phone
 * and the cabinets report.
 */
package cn.zalvivio.smartcabinet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.zalvivio.smartcabinet.activity.FillWifiActivity;
import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.activity.MainActivity;
import cn.zalvivio.smartcabinet.activity.RedeployWifiActivity;
import cn.zalvivio.smartcabinet.activity.RegisterActivity;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import standin.TDClientStandIn;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens screens as the app does, clicks, and lets the control thread and the main looper run.
 * Every toast shown is noted in toasts; every screen opened is closed after the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Toast texts in the order settle saw them; its size is compared with the shown-toast count to
     * spot a new one.
     */
    protected final List<String> toasts = new ArrayList<>();
    /**
     * Controllers of every screen opened through open, in opening order.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Closed newest first, so later screens go before the ones that started them.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        settle();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives create, start and resume with the given intent, so the screen is on display
        // when returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** Opens the screen of that class that the app started last. */
    protected <T extends Activity> T openStarted(Class<T> cls) {
        // Opens with the app's own intent, so any extras it carried reach the new screen.
        return open(cls, started(cls));
    }

    /** The next start of that screen; starts of other screens before it are passed over. */
    protected Intent started(Class<? extends Activity> cls) {
        // Each getNextStartedActivity removes the intent it returns, so skipped starts are gone
        // and a later call continues after the match; running out fails the test.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        fail(cls.getSimpleName() + " was not started");
        return null;
    }

    protected ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : screens) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        // Resets the static time that OnLimiClickListener keeps, so each test click starts from
        // the same value.
        OnLimiClickListener.time = 0;
        // performClick is false when the view has no click listener, which fails the test.
        assertTrue(view.performClick());
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Runs the control thread's plans and the main looper's due tasks until both are idle. */
    protected void settle() {
        Looper main = Looper.getMainLooper();
        // Five rounds let work hop back and forth between the control thread and the main looper
        // several times, e.g. a control-thread task whose result posts further work.
        for (int round = 0; round < 5; round++) {
            final CountDownLatch drained = new CountDownLatch(1);
            // The marker runs after everything queued on the control thread before it, so its
            // countdown shows that thread has drained; 10 seconds without it fails.
            JCtrlThread.GetHandler().post(new Runnable() {
                @Override
                public void run() {
                    drained.countDown();
                }
            });
            try {
                assertTrue(drained.await(10, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs main-thread tasks one at a time so a toast shown by any of them is caught right
            // after it.
            while (!shadowOf(main).isIdle()) {
                shadowOf(main).runOneTask();
                if (ShadowToast.shownToastCount() > toasts.size()) {
                    toasts.add(ShadowToast.getTextOfLatestToast());
                }
            }
        }
    }

    /** Registers the account through the register screen, which logs it in and opens Main. */
    protected void register(String account, String pwd) {
        // Opens the login screen and taps its register link; the register screen is then opened
        // from the intent the app started.
        click(open(LoginActivity.class), R.id.title_tv_register);
        RegisterActivity register = openStarted(RegisterActivity.class);
        type(register, R.id.register_ed_account, account);
        click(register, R.id.register_vpv_get_code);
        // The code typed is what TDClientStandIn.SentCode returns for this account once the
        // get-code click has run.
        type(register, R.id.register_ed_code, TDClientStandIn.SentCode(account, 0));
        type(register, R.id.register_ed_password1, pwd);
        type(register, R.id.register_ed_password2, pwd);
        click(register, R.id.register_btn_yes);
        // Only checks and consumes Main's start; callers open Main themselves.
        started(MainActivity.class);
    }

    /** Logs in from the login screen; true when Main is started. */
    protected boolean login(String account, String pwd) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_ed_account, account);
        type(login, R.id.login_ed_pass, pwd);
        click(login, R.id.login_btn_ok);
        Intent intent;
        // Drains pending starts until one is Main, so false means none of them was.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The Wi-Fi the phone is on. */
    protected static void setWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The app's Wi-Fi lookups read this connection info from the shadowed WifiManager.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The cabinets that exist, and the ones in radar range (null: all of them). */
    protected static void cabinets(String ids, String inRadarRange) {
        // Both are system properties read on the TDClientStandIn side; ids are comma-separated, as
        // cloudWithCabinets joins them.
        System.setProperty(TDClientStandIn.s_strCabinetsProperty, ids);
        if (inRadarRange == null) {
            System.clearProperty(TDClientStandIn.s_strRadarProperty);
        } else {
            System.setProperty(TDClientStandIn.s_strRadarProperty, inRadarRange);
        }
    }

    protected static RecyclerView list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    protected static RecyclerView list(View root, int id) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        // An exact 1080 by 1920 pass lays out the visible rows, so their view holders exist to be
        // found and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    protected void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A position not laid out has no view holder and throws here, e.g. one beyond the first
        // screen of rows.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Adds the cabinet to the logged-in family from Main's add tile, through FillWifi and Redeploy
     * on the cabinet's own Wi-Fi; returns the Main screen the app opens next.
     */
    protected MainActivity addCabinet(MainActivity main, String id) {
        // Keeps the existing cabinet list and puts only this id in radar range.
        cabinets(System.getProperty(TDClientStandIn.s_strCabinetsProperty), id);
        setWifi("HomeNet");
        RecyclerView devices = list(main, R.id.main_rv_select_device);
        // The last tile is the add tile, which starts FillWifi.
        clickItem(devices, devices.getAdapter().getItemCount() - 1);
        FillWifiActivity fill = openStarted(FillWifiActivity.class);
        type(fill, R.id.fill_ed_pass, "homepass1");
        click(fill, R.id.fill_btn_yes);
        RedeployWifiActivity redeploy = openStarted(RedeployWifiActivity.class);
        // Moves the phone onto the cabinet's own network, e.g. SHB1-1001 becomes RS01-1001.
        setWifi(id.replace("SHB1", "RS01"));
        click(redeploy, R.id.modify_btn_yes);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_left));
        return openStarted(MainActivity.class);
    }

    /** A new account, logged in, with the cabinets added; the Main screen after the last one. */
    protected MainActivity cloudWithCabinets(String account, String... ids) {
        // All ids are listed as existing before registering, e.g. SHB1-1201,SHB1-1202; addCabinet
        // then puts one id at a time in radar range.
        cabinets(String.join(",", ids), "");
        register(account, "pw");
        // register only consumed Main's start, so Main is opened here with a fresh intent.
        MainActivity main = open(MainActivity.class);
        for (String id : ids) {
            main = addCabinet(main, id);
        }
        return main;
    }
}
