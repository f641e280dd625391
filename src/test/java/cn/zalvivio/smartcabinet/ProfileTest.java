/*
 * Walks through the personal screens: saving a name and sex, changing the phone and email with a
 * sent code, logging out, and the vendor web page with its progress bar and back navigation.
 * openProfile reaches the profile through the personal screen's info entry, the way a user opens
 * it. For the phone and email changes, the profile screen is paused before confirming and resumed
 * after, so the tests read the fields it refreshes on return.
 */
package cn.zalvivio.smartcabinet;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.activity.ModifyEmailActivity;
import cn.zalvivio.smartcabinet.activity.ModifyPhoneActivity;
import cn.zalvivio.smartcabinet.activity.PersonalActivity;
import cn.zalvivio.smartcabinet.activity.PersonalInfoActivity;
import cn.zalvivio.smartcabinet.activity.WebActivity;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import standin.TDClientStandIn;

import beldeto.android.tdclient.jni.JniLoginManager;
import beldeto.android.tdclient.jni.JniNetSwitcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestSupport {

    private PersonalInfoActivity openProfile() {
        click(open(PersonalActivity.class), R.id.personal_ll_info);
        return openStarted(PersonalInfoActivity.class);
    }

    @Test
    public void profileSavesNameAndSexAndShowsThemAgain() {
        register("13800000401", "pw401");
        PersonalInfoActivity info = openProfile();
        assertEquals("13800000401", text(info, R.id.personal_ed_phone));
        // A new account's sex reads as not set.
        assertEquals(string(R.string.personal_info_no_set), text(info, R.id.personal_tv_sex));

        // An empty name is refused with its own toast.
        type(info, R.id.personal_ed_account, "");
        click(info, R.id.personal_btn_save);
        assertTrue(toasts.contains(string(R.string.personal_info_input_username)));

        type(info, R.id.personal_ed_account, "小鞋");
        click(info, R.id.personal_tv_sex);
        // The sex dialog's right button picks girl, as the check after saving shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        click(info, R.id.personal_btn_save);
        assertTrue(toasts.contains(string(R.string.personal_info_save_suc)));

        // A second profile screen reads the saved values back.
        PersonalInfoActivity again = openProfile();
        assertEquals("小鞋", text(again, R.id.personal_ed_account));
        assertEquals(string(R.string.personal_info_girl), text(again, R.id.personal_tv_sex));
    }

    @Test
    public void changedPhoneAndEmailShowInTheProfile() {
        register("13800000402", "pw402");
        PersonalInfoActivity info = openProfile();

        click(info, R.id.personal_tv_chenge_phone);
        ModifyPhoneActivity phone = openStarted(ModifyPhoneActivity.class);
        // Ten digits starting with 2 fail the phone check when a code is requested.
        type(phone, R.id.modify_ed_phone, "2380000040");
        click(phone, R.id.modify_vpv_code);
        assertTrue(toasts.contains(string(R.string.edit_phone_num_wrong)));
        type(phone, R.id.modify_ed_phone, "13800000403");
        click(phone, R.id.modify_vpv_code);
        // Types the code that SentCode reports for the new number.
        type(phone, R.id.modify_ed_code, TDClientStandIn.SentCode("13800000403", 2));
        // The profile is paused before confirming, so resuming it later reloads the phone field.
        controllerOf(info).pause();
        click(phone, R.id.modify_btn_yes);
        // Success finishes the change screen and shows the modified toast.
        assertTrue(phone.isFinishing());
        assertTrue(toasts.contains(string(R.string.forgot_pass_modify_succe)));
        controllerOf(info).resume();
        settle();
        assertEquals("13800000403", text(info, R.id.personal_ed_phone));

        click(info, R.id.personal_tv_chenge_email);
        ModifyEmailActivity email = openStarted(ModifyEmailActivity.class);
        // Asking for a code with the field empty gives the enter-email toast.
        click(email, R.id.modify_vpv_code);
        assertTrue(toasts.contains(string(R.string.edit_enter_email)));
        // The email screen reuses the modify_ed_phone and modify_ed_code field IDs.
        type(email, R.id.modify_ed_phone, "u402@example.com");
        click(email, R.id.modify_vpv_code);
        type(email, R.id.modify_ed_code, TDClientStandIn.SentCode("u402@example.com", 3));
        controllerOf(info).pause();
        click(email, R.id.modify_btn_yes);
        assertTrue(email.isFinishing());
        controllerOf(info).resume();
        settle();
        // The new email appears after the same pause and resume.
        assertEquals("u402@example.com", text(info, R.id.personal_ed_email));
    }

    @Test
    public void logoutClosesEveryScreenOpensLoginAndDropsTheServer() {
        register("13800000404", "pw404");
        LoginActivity login = open(LoginActivity.class);
        PersonalActivity personal = open(PersonalActivity.class);
        PersonalInfoActivity info = open(PersonalInfoActivity.class);

        // Logout from the personal screen finishes all three open screens, including the earlier
        // login screen.
        click(personal, R.id.personal_btn_logout);

        assertTrue(login.isFinishing());
        assertTrue(info.isFinishing());
        assertTrue(personal.isFinishing());
        started(LoginActivity.class);
        // The server link is down, the logged-in flag is cleared and the family data is gone.
        assertFalse(JniNetSwitcher.CheckInternetServerConnected());
        assertFalse(JniLoginManager.s_bLogined);
        assertNull(AppDataUtils.getInstance().getjFamilyInfoData());
    }

    @Test
    public void webEntriesOpenTheVendorPageWithProgressAndBackWalksItsHistory() {
        click(open(PersonalActivity.class), R.id.personal_ll_msg);
        WebActivity web = openStarted(WebActivity.class);
        WebView page = (WebView) web.findViewById(R.id.webview);
        // The message entry loads the vendor page.
        assertEquals("http://www.vendor.example", shadowOf(page).getLastLoadedUrl());

        // Progress below 100 shows the bar with that value, and 100 hides it.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, web.findViewById(R.id.bar).getVisibility());
        assertEquals(40, ((ProgressBar) web.findViewById(R.id.bar)).getProgress());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, web.findViewById(R.id.bar).getVisibility());

        // the page and a link followed on it
        shadowOf(page).pushEntryToHistory("http://www.vendor.example");
        shadowOf(page).pushEntryToHistory("http://www.vendor.example/next");
        // With two history entries, back goes back in the page once and keeps the activity open.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }
}
