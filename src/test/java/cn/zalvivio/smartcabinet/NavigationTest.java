/*
 * Checks how the app leaves and returns to login: the double back press on the login screen,
 * refilling the device list after a network change, and dropping direct mode when the phone leaves
 * the cabinet's Wi-Fi. back() sends a back key-down to an activity and then settles queued work,
 * so its effects are visible to the next assertion. Data kept in the AppDataUtils singleton shows
 * whether a step cleared it.
 */
package cn.zalvivio.smartcabinet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.zalvivio.smartcabinet.activity.ForgotCodeActivity;
import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.activity.MainActivity;
import cn.zalvivio.smartcabinet.listener.WifiChangeReceiver;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.AppUtils;

import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoListData;
import beldeto.android.tdclient.service.familymanager.data.JFamilyInfoData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NavigationTest extends AppTestSupport {

    private void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesLoginAndClearsTheDataAndLaterOnlyHints() throws InterruptedException {
        AppDataUtils.getInstance().setjFamilyInfoData(new JFamilyInfoData());
        LoginActivity login = open(LoginActivity.class);
        ForgotCodeActivity forgot = open(ForgotCodeActivity.class);
        // The first back press only shows the leave hint.
        back(login);
        assertEquals(string(R.string.login_loginout), toasts.get(toasts.size() - 1));
        // A second press within two seconds finishes login and the screen opened after it, and
        // clears the family data.
        back(login);
        assertTrue(login.isFinishing());
        assertTrue(forgot.isFinishing());
        assertNull(AppDataUtils.getInstance().getjFamilyInfoData());

        LoginActivity again = open(LoginActivity.class);
        AppDataUtils.getInstance().setjFamilyInfoData(new JFamilyInfoData());
        back(again);
        // Waits past the two-second window, so the next press counts as a first press again.
        Thread.sleep(2100);
        // Cleared so that the toast read below must be the newly shown hint.
        toasts.clear();
        back(again);
        assertEquals(string(R.string.login_loginout), toasts.get(toasts.size() - 1));
        assertFalse(again.isFinishing());
        // The family data set before is still there.
        assertNotNull(AppDataUtils.getInstance().getjFamilyInfoData());
    }

    @Test
    public void networkChangeRefreshesTheListWhenLoggedInAndTheServerAnswersAPing() throws InterruptedException {
        // The ping target comes from this property. It is saved here and restored in finally so
        // that other tests see it unchanged.
        String saved = System.getProperty(AppUtils.s_strPingHostProperty);
        // Pointing the ping at the loopback address lets it be answered locally.
        System.setProperty(AppUtils.s_strPingHostProperty, "127.0.0.1");
        try {
            cloudWithCabinets("13800002201", "SHB1-2201");
            // Empties the list so that a refill can only come from handling the network change.
            AppDataUtils.getInstance().setDeviceInfoListData(new JDeviceInfoListData());

            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Polls up to 50 times 100 ms, five seconds in all, settling each time, because the
            // refresh may not be done after one settle.
            for (int i = 0; i < 50 && AppDataUtils.getInstance().getDeviceInfoListData().GetSize() == 0; i++) {
                Thread.sleep(100);
                settle();
            }
            // Entry 0 of the refilled list is the family's cabinet.
            assertEquals("SHB1-2201", AppDataUtils.getInstance().getDeviceInfoListData().GetData(0).m_strDeviceID);
        } finally {
            if (saved == null) {
                System.clearProperty(AppUtils.s_strPingHostProperty);
            } else {
                System.setProperty(AppUtils.s_strPingHostProperty, saved);
            }
        }
    }

    @Test
    public void inDirectModeLeavingTheCabinetsWifiReturnsToLogin() {
        cabinets("SHB1-2202", "SHB1-2202");
        setWifi("RS01-2202");
        click(open(LoginActivity.class), R.id.login_btn_direct);
        openStarted(MainActivity.class);

        // The phone moves to a network that is not the cabinet's.
        setWifi("HomeNet");
        // delivered as the system does to the receiver the manifest registers for the action
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Takes the first receiver resolved for the action and checks that it is
        // WifiChangeReceiver before calling it directly.
        ResolveInfo registered = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(change, 0).get(0);
        assertEquals(WifiChangeReceiver.class.getName(), registered.activityInfo.name);
        new WifiChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), change);
        settle();
        started(LoginActivity.class);
        // Back at login, with the selected device ID emptied.
        assertEquals("", AppDataUtils.getInstance().getDeviceID());
    }
}
