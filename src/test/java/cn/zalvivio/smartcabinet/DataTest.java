/*
 * Checks JniDevice_SHB1's plan conversion between local time and UTC, and how JDeviceInfoListData
 * handles IDs. A plan day is a 24-character string with one character per hour. hours() builds
 * such a string from the all-'0' OFF, and week() builds a week-mode plan whose Tuesday to Saturday
 * are OFF. Each conversion test converts with a zone offset, checks where each marked hour moved
 * and which field was emptied, and then converts back to prove the round trip. The last test adds
 * a repeated ID and looks entries up by index and by ID.
 */
package cn.zalvivio.smartcabinet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoListData;
import beldeto.android.tdclient.service.device_shb1.data.JPlanInfoData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Twenty-four '0' characters: a day with no hour marked. It is also the expected value of any
     * day that a conversion leaves with no marks.
     */
    private static final String OFF = "000000000000000000000000";

    /** 24 hours, off but for one letter at one hour. */
    private static String hours(int hour, char letter) {
        // Replaces the character at index hour, so hours(3, 'E') is three '0', then 'E', then
        // twenty '0'. hour must be 0 to 23, or substring throws.
        return OFF.substring(0, hour) + letter + OFF.substring(hour + 1);
    }

    private static JPlanInfoData week(String monday, String sunday) {
        // The arguments go mode, day, Monday, Tuesday to Saturday, Sunday, as the assertions on
        // m_strDay, m_strMonday and m_strSunday bear out. The day is marked at hour 3 so that
        // emptying it later is visible.
        return new JPlanInfoData(JPlanInfoData.s_iPlanMode_Week, hours(3, 'E'), monday, OFF, OFF, OFF, OFF, OFF, sunday);
    }

    @Test
    public void dayPlanShiftsByTheZoneBothWaysAndDropsTheWeek() {
        JPlanInfoData plan = new JPlanInfoData(JPlanInfoData.s_iPlanMode_Day, hours(8, 'A'), hours(1, 'B'), OFF, OFF, OFF, OFF, OFF, OFF);
        // With zone 8, local hour 8 becomes UTC hour 8 - 8 = 0.
        JniDevice_SHB1.LocalPlanInfoToUTCPlanInfo(8, plan, null);
        assertEquals(hours(0, 'A'), plan.m_strDay);
        // A day-mode plan keeps only its day string, and Monday becomes empty rather than OFF.
        assertEquals("", plan.m_strMonday);
        // Converting back adds the zone again: 0 + 8 = 8.
        JniDevice_SHB1.UTCPlanInfoToLocalPlanInfo(8, plan, null);
        assertEquals(hours(8, 'A'), plan.m_strDay);

        plan.m_strDay = hours(22, 'C');
        // A negative zone moves hours forward and wraps within the day: 22 - (-5) = 27, and 27 -
        // 24 = 3.
        JniDevice_SHB1.LocalPlanInfoToUTCPlanInfo(-5, plan, null);
        assertEquals(hours(3, 'C'), plan.m_strDay);
    }

    @Test
    public void weekPlanShiftsAcrossDaysBothWaysAndDropsTheDay() {
        JPlanInfoData plan = week(hours(0, 'C'), OFF);
        // Taking 8 hours from Monday 00:00 crosses into the previous day, so the mark lands on
        // Sunday hour 16 and Monday is left OFF.
        JniDevice_SHB1.LocalPlanInfoToUTCPlanInfo(8, plan, null);
        assertEquals(OFF, plan.m_strMonday);
        assertEquals(hours(16, 'C'), plan.m_strSunday);
        // The week-mode conversion empties the day string that week() had marked.
        assertEquals("", plan.m_strDay);
        // Sunday 16 + 8 = 24 rolls over to Monday hour 0, which restores the original week.
        JniDevice_SHB1.UTCPlanInfoToLocalPlanInfo(8, plan, null);
        assertEquals(hours(0, 'C'), plan.m_strMonday);
        assertEquals(OFF, plan.m_strSunday);

        plan = week(OFF, hours(23, 'D'));
        // Zone -3 adds 3 hours: Sunday 23 + 3 = 26 wraps to Monday hour 2, so the week wraps from
        // Sunday back to Monday.
        JniDevice_SHB1.LocalPlanInfoToUTCPlanInfo(-3, plan, null);
        assertEquals(hours(2, 'D'), plan.m_strMonday);
        assertEquals(OFF, plan.m_strSunday);
    }

    @Test
    public void zoneZeroKeepsThePlanAndModeZeroClearsIt() {
        // Mode 0 is neither the day nor the week constant, and both day and Monday carry marks.
        JPlanInfoData plan = new JPlanInfoData(0, hours(1, 'A'), hours(2, 'B'), OFF, OFF, OFF, OFF, OFF, OFF);
        // With zone 0 the plan is left exactly as given, even in mode 0.
        JniDevice_SHB1.LocalPlanInfoToUTCPlanInfo(0, plan, null);
        assertEquals(hours(1, 'A'), plan.m_strDay);
        assertEquals(hours(2, 'B'), plan.m_strMonday);

        // The same mode-0 plan with a non-zero zone has its day, Monday and Sunday strings
        // emptied.
        JniDevice_SHB1.LocalPlanInfoToUTCPlanInfo(8, plan, null);
        assertEquals("", plan.m_strDay);
        assertEquals("", plan.m_strMonday);
        assertEquals("", plan.m_strSunday);
    }

    @Test
    public void deviceListKeepsIdsUniqueAndAReplacedEntryKeepsItsPlace() {
        // Entries are keyed by the first constructor argument, the device ID, as the lookups below
        // show.
        JDeviceInfoListData list = new JDeviceInfoListData();
        list.AddData(new JDeviceInfoData("SHB1-A", "A", true, "ip-a", "mac-a"));
        list.AddData(new JDeviceInfoData("SHB1-B", "B", true, "ip-b", "mac-b"));
        JDeviceInfoData replaced = new JDeviceInfoData("SHB1-A", "A2", false, "ip-a", "mac-a");
        list.AddData(replaced);

        // The repeated ID replaces the old entry instead of appending, so two entries remain.
        assertEquals(2, list.GetSize());
        // assertSame checks that the very object given sits at index 0, the place the old entry
        // held.
        assertSame(replaced, list.GetData(0));
        assertSame(replaced, list.GetData("SHB1-A"));
        assertEquals("B", list.GetData("SHB1-B").m_strDeviceName);
        // An unknown ID gives null rather than throwing.
        assertNull(list.GetData("SHB1-C"));
    }
}
