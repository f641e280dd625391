/*
 * Covers direct mode, where the phone is on a cabinet's own Wi-Fi and the login screen's direct
 * button skips the account. It checks which cabinet is chosen, and the fallback that takes the ID
 * from the Wi-Fi name when no cabinet answers. It also checks that a run started in direct mode
 * shows on the main screen, and that a factory reset in direct mode drops the link and returns to
 * login. In these tests the Wi-Fi names are RS01- plus a suffix, and the cabinet IDs are SHB1-
 * plus the same suffix.
 */
package cn.zalvivio.smartcabinet;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.activity.MainActivity;
import cn.zalvivio.smartcabinet.activity.SetActivity;
import cn.zalvivio.smartcabinet.activity.SystemInfoActivity;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DirectModeTest extends AppTestSupport {

    @Test
    public void directButtonConnectsTheFirstFoundCabinetAndShowsItsWork() {
        // on the cabinet's own Wi-Fi only that cabinet is in radar range
        cabinets("SHB1-0601,SHB1-0602", "SHB1-0601");
        // The phone is on the cabinet's network, so the direct button can reach it.
        setWifi("RS01-0601");
        click(open(LoginActivity.class), R.id.login_btn_direct);

        // The button leads straight to the main screen, with the model saved as direct.
        MainActivity main = openStarted(MainActivity.class);
        assertEquals(AppPreferences.Model_Direct, AppPreferences.getInstance().getModel());
        // Only SHB1-0601 is in range, so it is the one chosen.
        assertEquals("SHB1-0601", AppDataUtils.getInstance().getDeviceID());
        assertTrue(AppDataUtils.getInstance().getDeviceInfoData().m_bOnline);
        assertNotNull(AppDataUtils.getInstance().getWorkInfoData());
        // Direct mode hides the cabinet selector and shows the direct-mode icon instead.
        assertEquals(View.GONE, main.findViewById(R.id.main_tv_selector_device).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_iv_model_direct).getVisibility());
        assertEquals("0", text(main, R.id.main_tv_degrees));
    }

    @Test
    public void withNoAnswerAfterTheRetriesTheIdComesFromTheWifiName() {
        // As the test name says, no cabinet answers the search here.
        cabinets("SHB1-0603", "");
        setWifi("RS01-0603");
        click(open(LoginActivity.class), R.id.login_btn_direct);
        // Four rounds of 3 s of looper time, each followed by settling, let the search time out
        // through its retries before the fallback runs.
        for (int retry = 0; retry < 4; retry++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            settle();
        }

        openStarted(MainActivity.class);
        // The ID comes from the Wi-Fi name: RS01-0603 gives SHB1-0603.
        assertEquals("SHB1-0603", AppDataUtils.getInstance().getDeviceID());
        // Work data is set up even though no cabinet answered.
        assertNotNull(AppDataUtils.getInstance().getWorkInfoData());
    }

    @Test
    public void directRunIsPushedOverTheLinkAndADirectResetDisconnectsToLogin() {
        cabinets("SHB1-0604", "SHB1-0604");
        setWifi("RS01-0604");
        click(open(LoginActivity.class), R.id.login_btn_direct);
        MainActivity main = openStarted(MainActivity.class);
        // Chooses mode 2 and starts it over the direct link.
        click(main, R.id.main_flv_model2);
        click(main, R.id.main_run_flv);
        // The current-mode label shows the sterilize text, and mode 2 stays selected.
        assertEquals(string(R.string.main_sterilize), text(main, R.id.main_tv_new_model));
        assertTrue(main.findViewById(R.id.main_flv_model2).isSelected());

        // The factory reset is reached through Set, then System info, then recovery, and is
        // confirmed with the dialog's right button.
        click(main, R.id.main_set_flv);
        click(openStarted(SetActivity.class), R.id.set_btn_system);
        click(openStarted(SystemInfoActivity.class), R.id.system_ftv_recovery);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        assertTrue(toasts.contains(string(R.string.system_info_has_reset)));
        // Besides the reset toast, a literal disconnect toast appears and login opens.
        assertTrue(toasts.contains("设备连接断开"));
        started(LoginActivity.class);
    }
}
