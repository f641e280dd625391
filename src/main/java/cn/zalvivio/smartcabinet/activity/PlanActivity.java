/*
 * Edits an hourly run plan for the device. A grid of 24 hour cells shows either one daily row or
 * one of seven weekday rows, and each cell holds "0" for off or a mode letter from "A" to "E". The
 * user picks a day or week schedule, a weekday and a mode, then taps hours to paint or clear cells
 * in saveHour, and every change is redrawn from that array. When the data observer reports new
 * plan info, a refresh is started whose end calls initPlan to reload all eight rows. Saving joins
 * every row into a 24-character string and sends them with the schedule type, closing the screen
 * on success.
 */
package cn.zalvivio.smartcabinet.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JPlanPlan;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.listener.data.DataObservable;
import cn.zalvivio.smartcabinet.listener.data.DataObserver;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

/**
 * Listens for data updates between initListener, which registers it, and onDestroy, which
 * unregisters it; only plan updates are acted on.
 */
public class PlanActivity extends BaseTitleActivity implements DataObserver {

    /**
     * Index 0 is the day choice and index 1 the week choice, matching setTime's position and the
     * value kept in saveTimeItem; imgTime uses the same order.
     */
    private TextView[] tvTime;//日历   分为天和周
    private ImageView[] imgTime;
    /**
     * Weekday strip, hidden in day mode so only the daily row can be edited.
     */
    private LinearLayout llPlan;
    /**
     * Index 0 to 6 runs Monday to Sunday, because initPlan fills saveHour rows 1 to 7 in that
     * order and a weekday's row is its index plus one.
     */
    private TextView[] tvWeek;//星期
    /**
     * Index 0 to 4 maps through getSatus to the letters "A" to "E".
     */
    private ImageView[] imgModel;//模式
    private ImageView[] imgHour;//一共有24小时
    /**
     * 8 rows of 24 one-character cells: row 0 is the daily plan and rows 1 to 7 are Monday to
     * Sunday; each cell is "0" or "A" to "E".
     */
    private String[][] saveHour;//保存选择的数据

    /**
     * -1 until setTime first runs, then 0 for day or 1 for week; SetPlanInfo sends this value plus
     * one.
     */
    private int saveTimeItem = -1;
    /**
     * -1 until setWeek first runs; the weekday's row in saveHour is this value plus one.
     */
    private int saveWeekItem = -1;
    /**
     * -1 means no mode is chosen, and in that state hour taps clear cells instead of painting
     * them.
     */
    private int saveModelItem = -1;

    @Override
    public int getResourId() {
        return R.layout.activity_plan;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        // flvSave is the title bar's save control; its click reaches onLimiClick's title_flv_save
        // case.
        flvSave.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);
        tvTime = new TextView[2];
        tvTime[0] = (TextView) findViewById(R.id.plan_time_tv_day);
        tvTime[1] = (TextView) findViewById(R.id.plan_time_tv_week);
        imgTime = new ImageView[2];
        imgTime[0] = (ImageView) findViewById(R.id.plan_time_img_day);
        imgTime[1] = (ImageView) findViewById(R.id.plan_time_img_week);
        llPlan = (LinearLayout) findViewById(R.id.plan_ll_week);

        tvWeek = new TextView[7];
        tvWeek[0] = (TextView) findViewById(R.id.plan_tv_week1);
        tvWeek[1] = (TextView) findViewById(R.id.plan_tv_week2);
        tvWeek[2] = (TextView) findViewById(R.id.plan_tv_week3);
        tvWeek[3] = (TextView) findViewById(R.id.plan_tv_week4);
        tvWeek[4] = (TextView) findViewById(R.id.plan_tv_week5);
        tvWeek[5] = (TextView) findViewById(R.id.plan_tv_week6);
        tvWeek[6] = (TextView) findViewById(R.id.plan_tv_week7);

        imgModel = new ImageView[5];
        imgModel[0] = (ImageView) findViewById(R.id.plan_img_model1);
        imgModel[1] = (ImageView) findViewById(R.id.plan_img_model2);
        imgModel[2] = (ImageView) findViewById(R.id.plan_img_model3);
        imgModel[3] = (ImageView) findViewById(R.id.plan_img_model4);
        imgModel[4] = (ImageView) findViewById(R.id.plan_img_model5);

        imgHour = new ImageView[24];
        // The order here must match onLimiClick, which maps plan_img_hourN to position N-1.
        imgHour[0] = (ImageView) findViewById(R.id.plan_img_hour1);
        imgHour[1] = (ImageView) findViewById(R.id.plan_img_hour2);
        imgHour[2] = (ImageView) findViewById(R.id.plan_img_hour3);
        imgHour[3] = (ImageView) findViewById(R.id.plan_img_hour4);
        imgHour[4] = (ImageView) findViewById(R.id.plan_img_hour5);
        imgHour[5] = (ImageView) findViewById(R.id.plan_img_hour6);
        imgHour[6] = (ImageView) findViewById(R.id.plan_img_hour7);
        imgHour[7] = (ImageView) findViewById(R.id.plan_img_hour8);
        imgHour[8] = (ImageView) findViewById(R.id.plan_img_hour9);
        imgHour[9] = (ImageView) findViewById(R.id.plan_img_hour10);
        imgHour[10] = (ImageView) findViewById(R.id.plan_img_hour11);
        imgHour[11] = (ImageView) findViewById(R.id.plan_img_hour12);
        imgHour[12] = (ImageView) findViewById(R.id.plan_img_hour13);
        imgHour[13] = (ImageView) findViewById(R.id.plan_img_hour14);
        imgHour[14] = (ImageView) findViewById(R.id.plan_img_hour15);
        imgHour[15] = (ImageView) findViewById(R.id.plan_img_hour16);
        imgHour[16] = (ImageView) findViewById(R.id.plan_img_hour17);
        imgHour[17] = (ImageView) findViewById(R.id.plan_img_hour18);
        imgHour[18] = (ImageView) findViewById(R.id.plan_img_hour19);
        imgHour[19] = (ImageView) findViewById(R.id.plan_img_hour20);
        imgHour[20] = (ImageView) findViewById(R.id.plan_img_hour21);
        imgHour[21] = (ImageView) findViewById(R.id.plan_img_hour22);
        imgHour[22] = (ImageView) findViewById(R.id.plan_img_hour23);
        imgHour[23] = (ImageView) findViewById(R.id.plan_img_hour24);

    }

    @Override
    public void initListener() {
        flvSave.setOnClickListener(onLimiClickListener);
        tvTime[0].setOnClickListener(onLimiClickListener);
        tvTime[1].setOnClickListener(onLimiClickListener);
        imgTime[0].setOnClickListener(onLimiClickListener);
        imgTime[1].setOnClickListener(onLimiClickListener);
        tvWeek[0].setOnClickListener(onLimiClickListener);
        tvWeek[1].setOnClickListener(onLimiClickListener);
        tvWeek[2].setOnClickListener(onLimiClickListener);
        tvWeek[3].setOnClickListener(onLimiClickListener);
        tvWeek[4].setOnClickListener(onLimiClickListener);
        tvWeek[5].setOnClickListener(onLimiClickListener);
        tvWeek[6].setOnClickListener(onLimiClickListener);
        imgModel[0].setOnClickListener(onLimiClickListener);
        imgModel[1].setOnClickListener(onLimiClickListener);
        imgModel[2].setOnClickListener(onLimiClickListener);
        imgModel[3].setOnClickListener(onLimiClickListener);
        imgModel[4].setOnClickListener(onLimiClickListener);
        for (int i = 0; i < imgHour.length; i++) {
            imgHour[i].setOnClickListener(onLimiClickListener);
        }
        // Paired with unregisterObserver in onDestroy so plan updates stop once the screen is
        // gone.
        DataObservable.getInstance().registerObserver(this);
    }

    @Override
    public void initData() {
        // Every cell starts as "0", so the grid and a save made before plan info arrives both have
        // eight full rows.
        saveHour = new String[8][24];
        for (int i = 0; i < 24; i++) {
            saveHour[0][i] = "0";
            saveHour[1][i] = "0";
            saveHour[2][i] = "0";
            saveHour[3][i] = "0";
            saveHour[4][i] = "0";
            saveHour[5][i] = "0";
            saveHour[6][i] = "0";
            saveHour[7][i] = "0";
        }
        // Order matters: setTime(0) hides the weekday strip, and setWeek(0) gives saveWeekItem a
        // valid value so a later switch to week mode reads saveHour[1]; but setWeek also paints
        // row 1 over the grid, so the next line repaints the daily row.
        setTime(0);
        setWeek(0);
        onChangeAllHour(saveHour[0]);
        // Nothing from this call is used here; plan data reaches the grid only through
        // onPlanInfoUpdated and then initPlan.
        GetPlanInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataObservable.getInstance().unregisterObserver(this);
    }

    /**
     * Switches between daily (0) and weekly (1) editing and repaints the grid from the matching
     * row; the weekly branch needs saveWeekItem >= 0, which initData ensures.
     */
    public void setTime(int position) {
        if (saveTimeItem >= 0) {
            imgTime[saveTimeItem].setSelected(false);
        }
        if (position == 0) {
            llPlan.setVisibility(View.INVISIBLE);
            onChangeAllHour(saveHour[0]);
        } else {
            llPlan.setVisibility(View.VISIBLE);
            onChangeAllHour(saveHour[saveWeekItem + 1]);
        }
        imgTime[position].setSelected(true);
        saveTimeItem = position;
    }

    /**
     * Tapping the weekday that is already selected does nothing. Otherwise the selection moves and
     * the grid repaints from row position + 1; for example, position 2 (Wednesday) shows
     * saveHour[3].
     */
    public void setWeek(int position) {
        if (position != saveWeekItem) {
            if (saveWeekItem >= 0) {
                tvWeek[saveWeekItem].setSelected(false);
            }
            onChangeAllHour(saveHour[position + 1]);
            tvWeek[position].setSelected(true);
            saveWeekItem = position;
        }
    }

    /**
     * Single-choice toggle: tapping the selected mode clears the choice back to -1, and tapping
     * another mode moves the selection to it.
     */
    private void setModel(int position) {
        if (imgModel[position].isSelected()) {
            imgModel[position].setSelected(false);
            saveModelItem = -1;
        } else {
            if (saveModelItem >= 0) {
                imgModel[saveModelItem].setSelected(false);
            }
            imgModel[position].setSelected(true);
            saveModelItem = position;
        }
    }

    /**
     * 小时 选中判断
     *
     * @param position
     */
    private void setHour(int position) {
        Mlog.e("点击的 " + position);
        // Picks the row the same way onChangeOneHour does; the two must agree, or the tapped cell
        // would be redrawn from a different row.
        int hPosition;
        if (saveTimeItem == 0) {
            hPosition = 0;
        } else {
            hPosition = saveWeekItem + 1;
        }
        String value = saveHour[hPosition][position];
        // Toggle example with mode 1 ("B") selected: a "0" cell becomes "B" and a second tap
        // returns it to "0", while an "A" cell becomes "B". With no mode (-1 gives "0"), any tap
        // leaves the cell "0".
        if (value.equals(getSatus(saveModelItem))) {
            saveHour[hPosition][position] = "0";
        } else {
            saveHour[hPosition][position] = getSatus(saveModelItem);
        }
        onChangeOneHour(position);
    }

    /***
     * 修改整组  24小时
     * @param data
     */
    private void onChangeAllHour(String[] data) {
        // Reads 24 entries, which initData and getArray always provide; a value other than "0" or
        // "A" to "E" leaves that cell's view as it was.
        for (int i = 0; i < 24; i++) {
            String value = data[i];
            if (value.equals("0")) {
                imgHour[i].setSelected(false);
                imgHour[i].setImageResource(android.R.color.transparent);
            } else if (value.equals("A")) {
                imgHour[i].setSelected(true);
                imgHour[i].setImageResource(R.mipmap.icon_mode_1_false);
            } else if (value.equals("B")) {
                imgHour[i].setSelected(true);
                imgHour[i].setImageResource(R.mipmap.icon_mode_2_false);
            } else if (value.equals("C")) {
                imgHour[i].setSelected(true);
                imgHour[i].setImageResource(R.mipmap.icon_mode_3_false);
            } else if (value.equals("D")) {
                imgHour[i].setSelected(true);
                imgHour[i].setImageResource(R.mipmap.icon_mode_4_false);
            } else if (value.equals("E")) {
                imgHour[i].setSelected(true);
                imgHour[i].setImageResource(R.mipmap.icon_mode_5_false);
            }

        }
    }

    /***
     * 改变单个
     * @param position
     */
    private void onChangeOneHour(int position) {
        String[] data;
        // Redraws only the tapped cell, from the row currently shown, using the same
        // letter-to-icon mapping as onChangeAllHour.
        if (saveTimeItem == 0) {
            data = saveHour[0];
        } else {
            data = saveHour[saveWeekItem + 1];
        }
        String value = data[position];
        if (value.equals("0")) {
            imgHour[position].setSelected(false);
            imgHour[position].setImageResource(android.R.color.transparent);
        } else if (value.equals("A")) {
            imgHour[position].setSelected(true);
            imgHour[position].setImageResource(R.mipmap.icon_mode_1_false);
        } else if (value.equals("B")) {
            imgHour[position].setSelected(true);
            imgHour[position].setImageResource(R.mipmap.icon_mode_2_false);
        } else if (value.equals("C")) {
            imgHour[position].setSelected(true);
            imgHour[position].setImageResource(R.mipmap.icon_mode_3_false);
        } else if (value.equals("D")) {
            imgHour[position].setSelected(true);
            imgHour[position].setImageResource(R.mipmap.icon_mode_4_false);
        } else if (value.equals("E")) {
            imgHour[position].setSelected(true);
            imgHour[position].setImageResource(R.mipmap.icon_mode_5_false);
        }
    }

    /**
     * Maps a mode index to its cell letter: -1 gives "0", 0 to 4 give "A" to "E", and any other
     * value falls back to the initial "0".
     */
    public String getSatus(int position) {
        String value = "0";
        switch (position) {
            case -1:
                value = "0";
                break;
            case 0:
                value = "A";
                break;
            case 1:
                value = "B";
                break;
            case 2:
                value = "C";
                break;
            case 3:
                value = "D";
                break;
            case 4:
                value = "E";
                break;
        }
        return value;
    }

    @Override
    public void onLimiClick(View v) {
        // A single listener serves every control, so each view id is matched to its action here;
        // hour ids hour1 to hour24 become positions 0 to 23.
        switch (v.getId()) {
            case R.id.plan_time_img_day:
            case R.id.plan_time_tv_day:
                setTime(0);
                break;
            case R.id.plan_time_img_week:
            case R.id.plan_time_tv_week:
                setTime(1);
                break;
            case R.id.plan_img_hour1:
                setHour(0);
                break;
            case R.id.plan_img_hour2:
                setHour(1);
                break;
            case R.id.plan_img_hour3:
                setHour(2);
                break;
            case R.id.plan_img_hour4:
                setHour(3);
                break;
            case R.id.plan_img_hour5:
                setHour(4);
                break;
            case R.id.plan_img_hour6:
                setHour(5);
                break;
            case R.id.plan_img_hour7:
                setHour(6);
                break;
            case R.id.plan_img_hour8:
                setHour(7);
                break;
            case R.id.plan_img_hour9:
                setHour(8);
                break;
            case R.id.plan_img_hour10:
                setHour(9);
                break;
            case R.id.plan_img_hour11:
                setHour(10);
                break;
            case R.id.plan_img_hour12:
                setHour(11);
                break;
            case R.id.plan_img_hour13:
                setHour(12);
                break;
            case R.id.plan_img_hour14:
                setHour(13);
                break;
            case R.id.plan_img_hour15:
                setHour(14);
                break;
            case R.id.plan_img_hour16:
                setHour(15);
                break;
            case R.id.plan_img_hour17:
                setHour(16);
                break;
            case R.id.plan_img_hour18:
                setHour(17);
                break;
            case R.id.plan_img_hour19:
                setHour(18);
                break;
            case R.id.plan_img_hour20:
                setHour(19);
                break;
            case R.id.plan_img_hour21:
                setHour(20);
                break;
            case R.id.plan_img_hour22:
                setHour(21);
                break;
            case R.id.plan_img_hour23:
                setHour(22);
                break;
            case R.id.plan_img_hour24:
                setHour(23);
                break;
            case R.id.plan_img_model1:
                setModel(0);
                break;
            case R.id.plan_img_model2:
                setModel(1);
                break;
            case R.id.plan_img_model3:
                setModel(2);
                break;
            case R.id.plan_img_model4:
                setModel(3);
                break;
            case R.id.plan_img_model5:
                setModel(4);
                break;
            case R.id.plan_tv_week1:
                setWeek(0);
                break;
            case R.id.plan_tv_week2:
                setWeek(1);
                break;
            case R.id.plan_tv_week3:
                setWeek(2);
                break;
            case R.id.plan_tv_week4:
                setWeek(3);
                break;
            case R.id.plan_tv_week5:
                setWeek(4);
                break;
            case R.id.plan_tv_week6:
                setWeek(5);
                break;
            case R.id.plan_tv_week7:
                setWeek(6);
                break;
            // The save control sends the whole plan to the device.
            case R.id.title_flv_save:
                SetPlanInfo();
                break;
        }
    }

    private void SetPlanInfo() {
        // The first argument is 1 for daily or 2 for weekly (saveTimeItem + 1). All eight rows are
        // sent whatever the type, each as a 24-character string.
        JPlanPlan jPlanPlan = new JPlanPlan(saveTimeItem + 1
                , getHourData(saveHour[0]), getHourData(saveHour[1])
                , getHourData(saveHour[2]), getHourData(saveHour[3])
                , getHourData(saveHour[4]), getHourData(saveHour[5])
                , getHourData(saveHour[6]), getHourData(saveHour[7]));
        jPlanPlan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan result) {
                // On success the screen shows a toast and closes; onFail and onEnd are empty, so
                // on failure the screen stays open with its edits.
                ToastUtils.showToast(getString(R.string.personal_info_save_suc));
                finish();
            }

            @Override
            public void onFail(BasePlan result) {

            }

            @Override
            public void onEnd() {

            }
        });
        JCtrlThread.GetHandler().Send(jPlanPlan);
    }

    /***
     * 获取计划信息
     */
    private void GetPlanInfo() {
        JniDevice_SHB1.CbPlanInfoUpdated(AppDataUtils.getInstance().getDeviceID());
    }

    private String getHourData(String[] data) {
        // Concatenates the cells in hour order; for example, cells "A", "0", "B", ... give
        // "A0B...".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            sb.append(data[i]);
        }
        return sb.toString();
    }

    @Override
    public void onDeviceInfoUpdated() {

    }

    @Override
    public void onCfgInfoUpdated() {

    }

    @Override
    public void onPlanInfoUpdated() {
        // Request code 1143 must match the case in onRefreshEnd, which then rebuilds the grid
        // through initPlan.
        onRefreshStart(1143);
    }

    @Override
    public void onStatisticalInfoUpdated() {

    }

    @Override
    public void onDeviceInfoListUpdated() {

    }

    @Override
    public void onWorkInfoUpdated() {

    }

    @Override
    public void onRefreshEnd(Message msg) {
        super.onRefreshEnd(msg);
        // Only 1143 is handled here; other codes are left to the base class.
        switch (msg.what) {
            case 1143:
                initPlan();
                break;
        }
    }

    private void initPlan() {
        Mlog.e("plan" + AppDataUtils.getInstance().getPlanInfoData().m_strDay);
        // Replaces each row with a fresh array; a day string that is not exactly 24 characters
        // long gives an all-"0" row.
        saveHour[0] = getArray(AppDataUtils.getInstance().getPlanInfoData().m_strDay);
        saveHour[1] = getArray(AppDataUtils.getInstance().getPlanInfoData().m_strMonday);
        saveHour[2] = getArray(AppDataUtils.getInstance().getPlanInfoData().m_strTuesday);
        saveHour[3] = getArray(AppDataUtils.getInstance().getPlanInfoData().m_strWednesday);
        saveHour[4] = getArray(AppDataUtils.getInstance().getPlanInfoData().m_strThursday);
        saveHour[5] = getArray(AppDataUtils.getInstance().getPlanInfoData().m_strFriday);
        saveHour[6] = getArray(AppDataUtils.getInstance().getPlanInfoData().m_strSaturday);
        saveHour[7] = getArray(AppDataUtils.getInstance().getPlanInfoData().m_strSunday);
        // Repaints for the current state: day mode calls setTime(0), week mode shows the current
        // weekday row, and -1 (setTime has not yet run) calls setWeek(0).
        if (saveTimeItem == 0) {
            setTime(0);
        } else if (saveTimeItem >= 0) {
            onChangeAllHour(saveHour[saveWeekItem + 1]);
        } else {
            setWeek(0);
        }
    }

    private String[] getArray(String data) {
        // Splits the string into one-character cells, so "AB0..." (24 characters) gives {"A", "B",
        // "0", ...}; any other length gives 24 "0" cells.
        String[] value = new String[24];
        if (data.length() != 24) {
            for (int i = 0; i < 24; i++) {
                value[i] = "0";
            }
        } else {
            for (int i = 0; i < data.length(); i++) {
                value[i] = data.substring(i, i + 1);
            }
        }
        return value;
    }

}
