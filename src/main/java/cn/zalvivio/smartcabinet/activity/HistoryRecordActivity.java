/*
 * Shows how many times each of five modes has run, taken from the statistics cache in
 * AppDataUtils, and lets the user clear those counts. initData calls
 * JniDevice_SHB1.CbStatisticalInfoUpdated with the current device ID. The activity is registered
 * with DataObservable, and onStatisticalInfoUpdated calls onRefreshStart(1123), after which
 * onRefreshEnd copies the counts into the five text views. The delete icon opens a SelectDialog.
 * Confirming sends a JClearStatisticalInfoPlan, and success comes back as 1234, which shows a
 * toast and redraws the counts.
 */
package cn.zalvivio.smartcabinet.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.dialog.SelectDialog;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JClearStatisticalInfoPlan;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.listener.data.DataObservable;
import cn.zalvivio.smartcabinet.listener.data.DataObserver;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;
import cn.zalvivio.smartcabinet.widget.filter.FilterImageView;

import beldeto.android.tdclient.jni.JniDevice_SHB1;

//历史记录界面
public class HistoryRecordActivity extends BaseTitleActivity implements DataObserver {
    private FilterImageView fivDelete;
    private TextView tvMode1;//除臭模式
    private TextView tvMode2;//消毒模式
    private TextView tvMode3;//风干模式
    private TextView tvMode4;//加热烘干模式
    private TextView tvMode5;//熏香模式

    @Override
    public int getResourId() {
        return R.layout.activity_history_record;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        fivDelete = (FilterImageView) findViewById(R.id.history_fiv_delete);
        tvMode1 = (TextView) findViewById(R.id.history_tv_model1);
        tvMode2 = (TextView) findViewById(R.id.history_tv_model2);
        tvMode3 = (TextView) findViewById(R.id.history_tv_model3);
        tvMode4 = (TextView) findViewById(R.id.history_tv_model4);
        tvMode5 = (TextView) findViewById(R.id.history_tv_model5);
    }

    @Override
    public void initListener() {
        fivDelete.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                showDelete();
            }
        });
        // This registration lets statistics updates reach onStatisticalInfoUpdated. onDestroy
        // removes it.
        DataObservable.getInstance().registerObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataObservable.getInstance().unregisterObserver(this);
    }

    @Override
    public void initData() {
        // Nothing is drawn here. setData is called only from onRefreshEnd, so the counts appear
        // once a statistics update or a clear reaches that path.
        JniDevice_SHB1.CbStatisticalInfoUpdated(AppDataUtils.getInstance().getDeviceID());
    }

    //弹出删除确认框
    private void showDelete() {
        SelectDialog dialog = new SelectDialog(this);
        dialog.show();
        dialog.setTvMsg(getString(R.string.history_record_dialog_message));
        dialog.setTvTitle(getString(R.string.history_record_tip));
        // Choosing no does nothing. Only the yes path sends the clear request, and the screen
        // stays as it is until that request succeeds.
        dialog.setOnDialogListener(new OnDialogListener() {
            @Override
            public void onYes(Object o) {
                JClearStatisticalInfoPlan plan = new JClearStatisticalInfoPlan();
                plan.setOnRequestListener(new BasePlan.OnRequestListener() {
                    @Override
                    public void onSuccess(BasePlan plan) {
                        // The text views are not reset directly. setData reads the cache again
                        // when 1234 reaches onRefreshEnd, so the counts shown are whatever the
                        // cache holds at that moment.
                        onRefreshStart(1234);
                    }

                    @Override
                    public void onFail(BasePlan plan) {

                    }

                    @Override
                    public void onEnd() {

                    }
                });
                JCtrlThread.GetHandler().Send(plan);
            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * Reads all five counters from the statistics cache and appends "" to each, turning the number
     * into a string for setText.
     */
    private void setData() {
        Mlog.e("香" + AppDataUtils.getInstance().getStatisticalInfoData().m_lIncense);
        tvMode1.setText(AppDataUtils.getInstance().getStatisticalInfoData().m_lDeodorant + "");
        tvMode2.setText(AppDataUtils.getInstance().getStatisticalInfoData().m_lSterilize + "");
        tvMode3.setText(AppDataUtils.getInstance().getStatisticalInfoData().m_lAirDry + "");
        tvMode4.setText(AppDataUtils.getInstance().getStatisticalInfoData().m_lHotDry + "");
        tvMode5.setText(AppDataUtils.getInstance().getStatisticalInfoData().m_lIncense + "");
    }

    @Override
    public void onRefreshEnd(Message msg) {
        super.onRefreshEnd(msg);
        switch (msg.what) {
            // 1234 comes from a successful clear and also shows the success toast. 1123 comes from
            // a statistics update and only redraws.
            case 1234:
                ToastUtils.showToast(getString(R.string.history_record_clean_suc));
                setData();
                break;
            case 1123:
                setData();
                break;
        }

    }

    @Override
    public void onDeviceInfoUpdated() {

    }

    @Override
    public void onCfgInfoUpdated() {

    }


    @Override
    public void onPlanInfoUpdated() {

    }

    @Override
    public void onStatisticalInfoUpdated() {
        // Called through the DataObservable registration. It routes the redraw through refresh
        // code 1123 instead of touching the views here.
        onRefreshStart(1123);
    }

    @Override
    public void onDeviceInfoListUpdated() {

    }

    @Override
    public void onWorkInfoUpdated() {

    }
}
