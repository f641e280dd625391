/*
 * Exercises the login screen and the app-wide error messages. It covers logging in by phone and by
 * email, refusing empty fields and a wrong password, the remember-password toggle, and the $Err$
 * strings passed to ToastUtils.showToast. The inherited login helper returns whether the login
 * succeeded, and toasts gathers each shown toast text for the assertions.
 */
package cn.zalvivio.smartcabinet;

import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zalvivio.smartcabinet.activity.ForgotCodeActivity;
import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.utils.AppPreferences;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestSupport {

    @Test
    public void logsInWithPhoneThenEmailReachingMain() {
        register("13800000201", "pw201");
        register("u202@example.com", "pw202");

        // After each successful login, the account is saved in AppPreferences.
        assertTrue(login("13800000201", "pw201"));
        assertEquals("13800000201", AppPreferences.getInstance().getAccount());
        assertTrue(login("u202@example.com", "pw202"));
        assertEquals("u202@example.com", AppPreferences.getInstance().getAccount());
    }

    @Test
    public void refusesEmptyAccountEmptyPasswordAndWrongPassword() {
        register("13800000203", "pw203");

        // Each refusal has its own toast: an empty account, an empty password, then a wrong
        // password for an existing account.
        assertFalse(login("", "pw203"));
        assertTrue(toasts.contains(string(R.string.edit_enter_account)));
        assertFalse(login("13800000203", ""));
        assertTrue(toasts.contains(string(R.string.edit_enter_password)));
        assertFalse(login("13800000203", "wrong"));
        assertTrue(toasts.contains(string(R.string.base_id_or_pwd_wrong)));
    }

    @Test
    public void rememberedPasswordPrefillsTheNextStartAndAForgottenOneDoesNot() {
        register("13800000204", "pw204");
        LoginActivity login = open(LoginActivity.class);
        // Sets the toggle to off, whatever an earlier run left, so that the next click turns it
        // on.
        if (AppPreferences.getInstance().isRemember()) {
            click(login, R.id.login_ll_remember);
        }
        ImageView icon = (ImageView) login.findViewById(R.id.login_img_remember);

        click(login, R.id.login_ll_remember);
        // Turning the toggle on swaps the icon to the selected image.
        assertEquals(R.mipmap.img_login_select_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(login("13800000204", "pw204"));
        // A fresh login screen is prefilled with the remembered password.
        assertEquals("pw204", text(open(LoginActivity.class), R.id.login_ed_pass));

        // A second click on the same screen turns remembering off, and the icon changes away from
        // the selected image.
        click(login, R.id.login_ll_remember);
        assertNotEquals(R.mipmap.img_login_select_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(login("13800000204", "pw204"));
        // Without remembering, the next login screen has an empty password.
        assertEquals("", text(open(LoginActivity.class), R.id.login_ed_pass));
    }

    @Test
    public void failuresShowTheirTextOpenLoginOrAskAboutTheRemoteLogin() {
        // a screen further back in the stack, paused, leaves the error to the one in front
        controllerOf(open(ForgotCodeActivity.class)).pause();
        ForgotCodeActivity screen = open(ForgotCodeActivity.class);
        // The dialog count is taken now so that the check below proves exactly one dialog was
        // added.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // $Err$Offline becomes the offline toast.
        ToastUtils.showToast("$Err$Offline");
        settle();
        assertTrue(toasts.contains(string(R.string.base_offline)));

        // $Err$BreakNet sends the user to login.
        ToastUtils.showToast("$Err$BreakNet");
        settle();
        started(LoginActivity.class);
        // Nothing else was started, so login opens only once even though two screens are open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // $Err$LoginRemote asks about the account in a single dialog.
        ToastUtils.showToast("$Err$LoginRemote");
        settle();
        assertEquals(string(R.string.base_ensure_account), text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_msg)));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // Confirming opens login but leaves the front screen unfinished.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        started(LoginActivity.class);
        assertFalse(screen.isFinishing());
    }
}
