/*
 * Drives the main screen's cabinet list. One test adds a cabinet by giving it the home Wi-Fi
 * details, and the other opens, closes and chooses from the cabinet selector panel. Helpers
 * inherited from AppTestSupport set up the cabinets and current Wi-Fi name, register or log in,
 * open or follow started activities, and collect shown toast texts in toasts. In both tests the
 * adapter holds one entry more than the family has cabinets, and with no cabinet its entry 0 leads
 * to the Wi-Fi form. Choosing a cabinet stores its ID and work data in the AppDataUtils singleton,
 * which the assertions read.
 */
package cn.zalvivio.smartcabinet;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.zalvivio.smartcabinet.activity.FillWifiActivity;
import cn.zalvivio.smartcabinet.activity.MainActivity;
import cn.zalvivio.smartcabinet.activity.RedeployWifiActivity;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceListTest extends AppTestSupport {

    @Test
    public void addingACabinetJoinsItToTheWifiAndFamilyAndShowsItOnline() {
        cabinets("SHB1-1901", "SHB1-1901");
        register("13800001901", "pw");
        MainActivity main = open(MainActivity.class);
        setWifi("HomeNet");
        RecyclerView devices = list(main, R.id.main_rv_select_device);
        // The new account's family has no cabinet yet, so only the extra entry is listed.
        assertEquals(1, devices.getAdapter().getItemCount());

        // With no cabinet, entry 0 opens the Wi-Fi form.
        clickItem(devices, 0);
        FillWifiActivity fill = openStarted(FillWifiActivity.class);
        // The Wi-Fi name is prefilled from the phone's current network.
        assertEquals("HomeNet", text(fill, R.id.fill_ed_account));
        // The checks fire one at a time: first a password too short for the format, then an empty
        // Wi-Fi name.
        type(fill, R.id.fill_ed_pass, "short");
        click(fill, R.id.fill_btn_yes);
        assertTrue(toasts.contains(string(R.string.fill_wifi_pass_format)));
        type(fill, R.id.fill_ed_account, "");
        click(fill, R.id.fill_btn_yes);
        assertTrue(toasts.contains(string(R.string.fill_wifi_input_wifiname)));
        type(fill, R.id.fill_ed_account, "HomeNet");
        type(fill, R.id.fill_ed_pass, "homepass1");
        click(fill, R.id.fill_btn_yes);
        RedeployWifiActivity redeploy = openStarted(RedeployWifiActivity.class);
        // Reopening the form shows that the entered password was kept for the next visit.
        assertEquals("homepass1", text(open(FillWifiActivity.class), R.id.fill_ed_pass));

        // While the phone is still on the home network, the link is refused with a hint to pick
        // the right Wi-Fi.
        click(redeploy, R.id.modify_btn_yes);
        assertTrue(toasts.contains(string(R.string.redeploy_wifi_select_right_wifi)));
        // RS01-1901 is the cabinet's own network; its suffix matches SHB1-1901.
        setWifi("RS01-1901");
        click(redeploy, R.id.modify_btn_yes);
        assertEquals(string(R.string.direct_macth_suc), text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_title)));
        // The left button of the success dialog leads to a fresh main screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_left));

        devices = list(openStarted(MainActivity.class), R.id.main_rv_select_device);
        // There are now two entries: the new cabinet at position 0 and the extra entry after it.
        assertEquals(2, devices.getAdapter().getItemCount());
        assertEquals("SHB1-1901", text(devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_tv_devicename)));
        // The added cabinet is marked online in the shared list.
        assertTrue(AppDataUtils.getInstance().getDeviceInfoListData().GetData("SHB1-1901").m_bOnline);
    }

    @Test
    public void mainListsTheFamilysCabinetsAndSelectingOneShowsItsWork() {
        MainActivity main = cloudWithCabinets("13800000701", "SHB1-0701", "SHB1-0702");
        // Closing and reopening the screen shows that the family and the list survive in
        // AppDataUtils, not in the activity.
        controllerOf(main).close();
        main = open(MainActivity.class);
        assertNotNull(AppDataUtils.getInstance().getjFamilyInfoData());
        RecyclerView devices = list(main, R.id.main_rv_select_device);
        // Two cabinets plus the extra entry.
        assertEquals(3, devices.getAdapter().getItemCount());

        click(main, R.id.main_tv_selector_device);
        // After 100 ms of main-looper time the panel has opened and view_bg is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_bg).getVisibility());
        // a tap while the panel is closing (its first step taken) opens it again, and it stays open
        OnLimiClickListener.time = 0;
        assertTrue(main.findViewById(R.id.main_tv_selector_device).performClick());
        // performClick starts the closing, and runOneTask runs only its first queued step, leaving
        // the panel mid-close.
        shadowOf(Looper.getMainLooper()).runOneTask();
        click(main, R.id.main_tv_selector_device);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A top margin of 0 is the panel's fully open position.
        assertEquals(0, ((FrameLayout.LayoutParams) main.findViewById(R.id.main_ll_selector_device).getLayoutParams()).topMargin);
        click(main, R.id.main_tv_selector_device);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A further tap closes the panel and hides view_bg again.
        assertEquals(View.GONE, main.findViewById(R.id.view_bg).getVisibility());

        // Entry 1 is the second cabinet. Selecting it stores its ID and loads work mode 1 with a
        // reading of 0.
        clickItem(devices, 1);
        assertEquals("SHB1-0702", AppDataUtils.getInstance().getDeviceID());
        assertEquals(1, AppDataUtils.getInstance().getWorkInfoData().m_iWorkMode);
        assertEquals("0", text(main, R.id.main_tv_degrees));
    }
}
