/*
 * Robolectric tests of the cabinet settings screens, each starting from cloudWithCabinets with its
 * own account and cabinet ids. They drive the plan, settings, system info and device info screens
 * through clicks and touches, check what reached the cabinet through the JniDevice_SHB1 getters,
 * and push changes through its setters to check that open screens follow them.
 */
package cn.zalvivio.smartcabinet;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import cn.zalvivio.smartcabinet.activity.DeviceInfoActivity;
import cn.zalvivio.smartcabinet.activity.MainActivity;
import cn.zalvivio.smartcabinet.activity.PlanActivity;
import cn.zalvivio.smartcabinet.activity.SetActivity;
import cn.zalvivio.smartcabinet.activity.SystemInfoActivity;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JCfgInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JPlanInfoData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CabinetSettingsTest extends AppTestSupport {

    @Test
    public void weekPlanIsSentInUtcAndShownInLocalTimeAfterReopening() {
        TimeZone zone = TimeZone.getDefault();
        // Fixed at GMT+8 so the UTC shift checked below is 8 hours; the old default is restored in
        // finally because it is JVM-wide.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            MainActivity main = cloudWithCabinets("13800001001", "SHB1-1001");
            // Selects the only cabinet before opening its plan.
            clickItem(list(main, R.id.main_rv_select_device), 0);
            click(main, R.id.main_plan_flv);
            PlanActivity plan = openStarted(PlanActivity.class);
            click(plan, R.id.plan_time_tv_week);
            // The model2 choice is what shows up as B in the saved day strings below.
            click(plan, R.id.plan_img_model2);
            click(plan, R.id.plan_img_hour1);
            click(plan, R.id.plan_img_hour9);
            click(plan, R.id.title_flv_save);
            assertTrue(toasts.contains(string(R.string.personal_info_save_suc)));
            assertTrue(plan.isFinishing());

            JPlanInfoData utc = new JPlanInfoData();
            assertEquals("", JniDevice_SHB1.GetPlanInfo("SHB1-1001", utc));
            assertEquals(JPlanInfoData.s_iPlanMode_Week, utc.m_iPlanMode);
            // Each day string holds one character per hour, 24 in all. UTC Monday index 0 is local
            // Monday 08:00 and UTC Sunday index 16 is local Monday 00:00, so both picked hours
            // moved back 8 hours, the earlier one across midnight into Sunday.
            assertEquals("B0000000" + "0000000000000000", utc.m_strMonday);
            assertEquals('B', utc.m_strSunday.charAt(16));

            click(main, R.id.main_plan_flv);
            PlanActivity again = openStarted(PlanActivity.class);
            click(again, R.id.plan_time_tv_week);
            // Reopened, the grid converts back to local time, so the two picked hours show
            // selected and the hour between them does not.
            assertTrue(again.findViewById(R.id.plan_img_hour1).isSelected());
            assertFalse(again.findViewById(R.id.plan_img_hour2).isSelected());
            assertTrue(again.findViewById(R.id.plan_img_hour9).isSelected());
            // another phone sets every hour to mode D while the week grid shows: the grid follows
            String hours = "DDDDDDDDDDDDDDDDDDDDDDDD";
            // Twenty-four D's fill every local hour whatever the shift, so hour2 turning selected
            // shows the pushed update reached the grid.
            JniDevice_SHB1.SetPlanInfo("SHB1-1001", JPlanInfoData.s_iPlanMode_Week, "", hours, hours, hours, hours, hours, hours, hours);
            settle();
            assertTrue(again.findViewById(R.id.plan_img_hour2).isSelected());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void settingsShowTheConfigAndSendTheSnappedTemperatureAndTheRegion() {
        MainActivity main = cloudWithCabinets("13800001101", "SHB1-1101");
        clickItem(list(main, R.id.main_rv_select_device), 0);
        click(main, R.id.main_set_flv);
        SetActivity set = openStarted(SetActivity.class);
        SeekBar degrees = (SeekBar) set.findViewById(R.id.set_sb_degrees);
        assertEquals(string(R.string.set_select_location), text(set, R.id.set_tv_address));
        // A fresh cabinet starts with no region, the bar at 10 and a 40°C label.
        assertEquals(10, degrees.getProgress());
        assertEquals("40°C", text(set, R.id.set_tv_hint_degrees));

        JCfgInfoData cfg = new JCfgInfoData();
        // Each row is the progress released at, the progress it snaps to and the °C sent: 16 snaps
        // up to 20, 8 up to 10 and 5 down to 0, and 30°C plus the snapped progress is sent, e.g.
        // 20 gives 50.
        int[][] releasedAtSnapsToAndSends = {{16, 20, 50}, {8, 10, 40}, {5, 0, 30}};
        for (int[] expected : releasedAtSnapsToAndSends) {
            degrees.setProgress(expected[0]);
            // setProgress fires no stop-tracking callback, so the release is delivered by hand;
            // settle then lets the send and the redraw finish.
            shadowOf(degrees).getOnSeekBarChangeListener().onStopTrackingTouch(degrees);
            settle();
            assertEquals(expected[1], degrees.getProgress());
            assertEquals(expected[2] + "°C", text(set, R.id.set_tv_hint_degrees));
            // Read back from the cabinet, so the check covers what was sent, not only the label.
            JniDevice_SHB1.GetCfgInfo("SHB1-1101", cfg);
            assertEquals(expected[2], cfg.m_iHottest);
        }

        click(set, R.id.set_ll_location);
        Dialog location = ShadowDialog.getLatestDialog();
        // The second province and then the second city give 广东-深圳; the city pick closes the dialog
        // and sends the region.
        clickItem(list(location.getWindow().getDecorView(), R.id.dialog_rv_provincial), 1);
        clickItem(list(location.getWindow().getDecorView(), R.id.dialog_rv_city), 1);
        assertFalse(location.isShowing());
        assertEquals("广东-深圳", text(set, R.id.set_tv_address));
        JniDevice_SHB1.GetCfgInfo("SHB1-1101", cfg);
        assertEquals("广东-深圳", cfg.m_strRegion);
        // reopened on a cabinet at 30 °C: the label shows it, though the bar stays at 0
        click(main, R.id.main_set_flv);
        assertEquals("30°C", text(openStarted(SetActivity.class), R.id.set_tv_hint_degrees));
    }

    @Test
    public void systemInfoShowsTheDeviceThenUnbindsOneCabinetAndResetsAnother() {
        // Two cabinets, so one can be unbound and the other reset; system info is opened for the
        // first, SHB1-1201.
        MainActivity main = cloudWithCabinets("13800001201", "SHB1-1201", "SHB1-1202");
        clickItem(list(main, R.id.main_rv_select_device), 0);
        click(main, R.id.main_set_flv);
        click(openStarted(SetActivity.class), R.id.set_btn_system);
        SystemInfoActivity system = openStarted(SystemInfoActivity.class);

        TextView row = (TextView) system.findViewById(R.id.system_ftv_device_info);
        long now = SystemClock.uptimeMillis();
        // a press released off the row, or on the row while it is disabled, clicks nothing
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // OnLimiClickListener.time is reset before each release, as click does.
        OnLimiClickListener.time = 0;
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, -50, 1, 0));
        row.setEnabled(false);
        OnLimiClickListener.time = 0;
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        row.setEnabled(true);
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // While pressed the row text turns colorBgGray; this release inside the enabled row
        // restores colorLineBlack and opens device info.
        assertEquals(ContextCompat.getColor(system, R.color.colorBgGray), row.getCurrentTextColor());
        OnLimiClickListener.time = 0;
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(ContextCompat.getColor(system, R.color.colorLineBlack), row.getCurrentTextColor());
        settle();
        DeviceInfoActivity device = openStarted(DeviceInfoActivity.class);
        JDeviceInfoData cabinet = new JDeviceInfoData();
        JniDevice_SHB1.GetDeviceInfo("SHB1-1201", cabinet);
        // The screen shows the cabinet's own MAC and IP as the device API reports them.
        assertEquals(cabinet.m_strMac, text(device, R.id.device_tv_mac));
        assertEquals(cabinet.m_strIP, text(device, R.id.device_tv_ip));
        // another phone sets the region: the open screen hears the update and shows it on the main thread
        final Set<Thread> writers = new HashSet<>();
        ((TextView) device.findViewById(R.id.device_tv_address)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Records the thread of each text change, to prove below that the region was
                // applied only on the main thread.
                writers.add(Thread.currentThread());
            }
        });
        JniDevice_SHB1.SetCfgInfo("SHB1-1201", 50, 40, "浙江-杭州");
        settle();
        assertEquals("浙江-杭州", text(device, R.id.device_tv_address));
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), writers);

        click(system, R.id.system_ftv_developer);
        assertEquals("Example Developer", text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_msg)));
        click(system, R.id.system_ftv_binding);
        // The right button confirms the unbind; the app then toasts the unbind text with the id
        // appended and closes system info.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        assertTrue(toasts.contains(string(R.string.system_info_has_UNB) + "SHB1-1201"));
        assertTrue(system.isFinishing());

        main = openStarted(MainActivity.class);
        // Two items: the remaining cabinet plus the add tile that addCabinet clicks last.
        assertEquals(2, list(main, R.id.main_rv_select_device).getAdapter().getItemCount());
        // Item 0 is now SHB1-1202, the cabinet left, whose system info offers the reset.
        clickItem(list(main, R.id.main_rv_select_device), 0);
        click(main, R.id.main_set_flv);
        click(openStarted(SetActivity.class), R.id.set_btn_system);
        system = openStarted(SystemInfoActivity.class);
        click(system, R.id.system_ftv_recovery);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        assertTrue(toasts.contains(string(R.string.system_info_has_reset)));

        // the reset cabinet stays in the list, offline, until the offline dialog unbinds it
        main = openStarted(MainActivity.class);
        clickItem(list(main, R.id.main_rv_select_device), 0);
        assertEquals(string(R.string.main_fragment_offline), text(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_title)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        assertTrue(toasts.contains(string(R.string.system_info_has_UNB) + "SHB1-1202"));
        // Only the add tile is left.
        assertEquals(1, list(main, R.id.main_rv_select_device).getAdapter().getItemCount());
    }
}
