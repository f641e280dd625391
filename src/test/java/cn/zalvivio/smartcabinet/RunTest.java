/*
 * Checks running a cabinet from the main screen: manual runs of the chosen modes, the cycle
 * button's three states, and the history of runs. Running needs a selected cabinet and a chosen
 * mode, and each refusal gives its own toast. The mode buttons and the run button show their state
 * through isSelected, and a main_tv_degrees reading other than 0 shows that a run has progressed.
 */
package cn.zalvivio.smartcabinet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.zalvivio.smartcabinet.activity.HistoryRecordActivity;
import cn.zalvivio.smartcabinet.activity.MainActivity;
import cn.zalvivio.smartcabinet.activity.SetActivity;
import cn.zalvivio.smartcabinet.activity.SystemInfoActivity;
import cn.zalvivio.smartcabinet.widget.filter.FilterImageView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class RunTest extends AppTestSupport {

    @Test
    public void manualRunOfTheChosenModesShowsProgressAndTheSecondRunStops() throws InterruptedException {
        MainActivity main = cloudWithCabinets("13800000801", "SHB1-0801");
        // No cabinet is chosen yet, so running is refused.
        click(main, R.id.main_run_flv);
        assertTrue(toasts.contains(string(R.string.main_fragment_select_dev)));
        clickItem(list(main, R.id.main_rv_select_device), 0);
        // A cabinet with no mode is refused too.
        click(main, R.id.main_run_flv);
        assertTrue(toasts.contains(string(R.string.main_fragment_model)));

        click(main, R.id.main_flv_model1);
        click(main, R.id.main_flv_model3);
        // Starts modes 1 and 3. The run button turns selected and the current-mode label shows
        // deodorization.
        click(main, R.id.main_run_flv);
        assertTrue(main.findViewById(R.id.main_run_flv).isSelected());
        assertEquals(string(R.string.main_deodorization), text(main, R.id.main_tv_new_model));
        assertTrue(main.findViewById(R.id.main_flv_model1).isSelected());
        assertFalse(main.findViewById(R.id.main_flv_model2).isSelected());
        assertTrue(main.findViewById(R.id.main_flv_model3).isSelected());
        // Waits over a second so the run can progress; reselecting the cabinet then reloads its
        // work data, and the reading is no longer 0.
        Thread.sleep(1100);
        clickItem(list(main, R.id.main_rv_select_device), 0);
        assertNotEquals("0", text(main, R.id.main_tv_degrees));

        // A second tap on run stops it, clears the mode selection and resets the reading to 0.
        click(main, R.id.main_run_flv);
        assertFalse(main.findViewById(R.id.main_run_flv).isSelected());
        assertFalse(main.findViewById(R.id.main_flv_model1).isSelected());
        assertEquals("0", text(main, R.id.main_tv_degrees));
    }

    @Test
    public void cycleButtonStartsAutoThenThePlanThenStops() {
        MainActivity main = cloudWithCabinets("13800000901", "SHB1-0901");
        clickItem(list(main, R.id.main_rv_select_device), 0);
        FilterImageView2 cycle = (FilterImageView2) main.findViewById(R.id.main_flv_model6);

        // Each tap moves the cycle state from 0 to 1 to 2 and back to 0. State 1 starts a run,
        // auto per the test name; state 2 follows the plan; state 0 stops it.
        click(cycle);
        assertEquals(1, cycle.getState());
        assertTrue(main.findViewById(R.id.main_run_flv).isSelected());
        click(cycle);
        assertEquals(2, cycle.getState());
        click(cycle);
        assertEquals(0, cycle.getState());
        assertFalse(main.findViewById(R.id.main_run_flv).isSelected());
    }

    @Test
    public void historyCountsTheModesOfEachRunAndIsClearedAfterConfirming() {
        MainActivity main = cloudWithCabinets("13800001301", "SHB1-1301");
        clickItem(list(main, R.id.main_rv_select_device), 0);
        click(main, R.id.main_flv_model1);
        click(main, R.id.main_flv_model3);
        // Runs and then stops modes 1 and 3, then taps the cycle button once.
        click(main, R.id.main_run_flv);
        click(main, R.id.main_run_flv);
        click(main, R.id.main_flv_model6);

        click(main, R.id.main_set_flv);
        click(openStarted(SetActivity.class), R.id.set_btn_system);
        click(openStarted(SystemInfoActivity.class), R.id.system_ftv_record);
        HistoryRecordActivity history = openStarted(HistoryRecordActivity.class);
        // Each mode of the run counts once, and the single cycle tap adds one to model 4. Modes 2
        // and 5 stay at 0.
        assertEquals("1", text(history, R.id.history_tv_model1));
        assertEquals("0", text(history, R.id.history_tv_model2));
        assertEquals("1", text(history, R.id.history_tv_model3));
        assertEquals("1", text(history, R.id.history_tv_model4));
        assertEquals("0", text(history, R.id.history_tv_model5));

        // Deleting asks for confirmation. The right button clears the history, and counts 1 and 4
        // are checked back at 0.
        click(history, R.id.history_fiv_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right));
        assertTrue(toasts.contains(string(R.string.history_record_clean_suc)));
        assertEquals("0", text(history, R.id.history_tv_model1));
        assertEquals("0", text(history, R.id.history_tv_model4));
    }
}
