package cn.zalvivio.smartcabinet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.activity.MainActivity;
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
    protected final List<String> toasts = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        settle();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** Opens the screen of that class that the app started last. */
    protected <T extends Activity> T openStarted(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** The next start of that screen; starts of other screens before it are passed over. */
    protected Intent started(Class<? extends Activity> cls) {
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
        OnLimiClickListener.time = 0;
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
        for (int round = 0; round < 5; round++) {
            final CountDownLatch drained = new CountDownLatch(1);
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
        click(open(LoginActivity.class), R.id.title_tv_register);
        RegisterActivity register = openStarted(RegisterActivity.class);
        type(register, R.id.register_ed_account, account);
        click(register, R.id.register_vpv_get_code);
        type(register, R.id.register_ed_code, TDClientStandIn.SentCode(account, 0));
        type(register, R.id.register_ed_password1, pwd);
        type(register, R.id.register_ed_password2, pwd);
        click(register, R.id.register_btn_yes);
        started(MainActivity.class);
    }

    /** Logs in from the login screen; true when Main is started. */
    protected boolean login(String account, String pwd) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_ed_account, account);
        type(login, R.id.login_ed_pass, pwd);
        click(login, R.id.login_btn_ok);
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
