/*
 * Robolectric tests for three helper classes. They cover ActivityUtils.onFinshAll with and without
 * a screen to keep, RemoveHandler's replacement of a pending message, and ValidatePhoneView's
 * countdown. The timed tests advance the paused main looper's clock with idleFor instead of
 * sleeping, so delayed messages fire deterministically.
 */
package cn.zalvivio.smartcabinet;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.zalvivio.smartcabinet.activity.ForgotCodeActivity;
import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.utils.ActivityUtils;
import cn.zalvivio.smartcabinet.utils.RemoveHandler;
import cn.zalvivio.smartcabinet.widget.ValidatePhoneView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportClassesTest {

    @Test
    public void finishAllSparesTheGivenScreenOnly() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<ForgotCodeActivity> forgot = Robolectric.buildActivity(ForgotCodeActivity.class).setup();

        // Passing a screen finishes every other tracked screen and leaves that one open.
        ActivityUtils.getInstance().onFinshAll(forgot.get());
        assertTrue(login.get().isFinishing());
        assertFalse(forgot.get().isFinishing());

        // The login screen is destroyed first; the no-argument form must then finish the screen
        // that remains.
        login.destroy();
        ActivityUtils.getInstance().onFinshAll();
        assertTrue(forgot.get().isFinishing());
        forgot.destroy();
    }

    @Test
    public void removeHandlerKeepsOnePendingMessage() {
        final int[] handled = new int[1];
        RemoveHandler handler = new RemoveHandler() {
            @Override
            public void handleMessage(Message msg) {
                handled[0]++;
            }
        };
        // Trace with a 10 s delay: the message is sent at 0 s for 10 s. At 6 s it is sent again,
        // which removes the pending one and schedules 16 s. At 12 s nothing has run. At 17 s
        // exactly one has run.
        handler.sendEmptyMessageAndRemove(1001, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        handler.sendEmptyMessageAndRemove(1001, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // At 12 s the first message would already have fired at 10 s had it not been removed.
        assertEquals(0, handled[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A count of 1, not 2, shows that only one message was left pending.
        assertEquals(1, handled[0]);
    }

    @Test
    public void codeButtonCountsDownDisabledThenComesBack() {
        // this screen never calls the button's onCreate
        ActivityController<ForgotCodeActivity> forgot = Robolectric.buildActivity(ForgotCodeActivity.class).setup();
        ValidatePhoneView code = (ValidatePhoneView) forgot.get().findViewById(R.id.forgot_vpv_code);
        // The label is read before the countdown starts so it can be compared once the button
        // comes back.
        String label = code.getText().toString();

        // Starting is called by hand, since the screen itself does not start the countdown.
        code.onStart();
        assertFalse(code.isEnabled());
        assertEquals("60s", code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(code.isEnabled());
        // After 50 of the 60 s, the pattern accepts any label from 0s to 19s, so small differences
        // in tick timing do not break the check.
        assertTrue(code.getText().toString().matches("1?[0-9]s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // At 61 s the countdown has passed 60 s, so the button must be enabled again and show its
        // original label.
        assertTrue(code.isEnabled());
        assertEquals(label, code.getText().toString());
        forgot.destroy();
    }
}
