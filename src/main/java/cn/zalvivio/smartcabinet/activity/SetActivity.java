/*
 * A settings screen for the cabinet: address, logo brightness and hottest temperature, plus a live
 * temperature reading. It registers itself as a DataObserver in initListener and unregisters in
 * onDestroy. The callbacks onCfgInfoUpdated and onWorkInfoUpdated post 1101 and 1102, and
 * onRefreshEnd turns these into a full redraw or a temperature-only update. A change (releasing
 * either seek bar, or confirming the location dialog) makes SetCfgInfo send all three values
 * together in one JSetCfgInfoPlan.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.dialog.LocationDialog;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JSetCfgInfoPlan;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.listener.data.DataObservable;
import cn.zalvivio.smartcabinet.listener.data.DataObserver;
import cn.zalvivio.smartcabinet.utils.Mlog;

import java.io.UnsupportedEncodingException;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JCfgInfoData;

/**
 * 设置界面
 */
public class SetActivity extends BaseTitleActivity implements DataObserver {

    //系统信息
    private Button btnSet;
    //位置信息
    private LinearLayout llLocation;
    //地址
    private TextView tvAddress;
    //温度
    private TextView tvDegrees;
    //温度调节
    private SeekBar sbDegrees;
    //灯光调节
    private SeekBar sbLight;
    //灯光的提示
    private TextView tvHintLight;
    //温度提示
    private TextView tvHintDegrees;

    @Override
    public int getResourId() {
        return R.layout.activity_set;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        btnSet = (Button) findViewById(R.id.set_btn_system);
        llLocation = (LinearLayout) findViewById(R.id.set_ll_location);
        tvAddress = (TextView) findViewById(R.id.set_tv_address);
        tvDegrees = (TextView) findViewById(R.id.set_tv_degrees);
        sbLight = (SeekBar) findViewById(R.id.set_sb_light);
        sbDegrees = (SeekBar) findViewById(R.id.set_sb_degrees);
        tvHintLight = (TextView) findViewById(R.id.set_tv_hint_light);
        tvHintDegrees = (TextView) findViewById(R.id.set_tv_hint_degrees);
    }

    @Override
    public void initListener() {
        btnSet.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                //系统界面
                startActivity(new Intent(SetActivity.this, SystemInfoActivity.class));
            }
        });

        llLocation.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                //位置
                showLocation();
            }
        });

        sbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The brightness hint shows the raw progress value, with no offset.
                tvHintLight.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // The settings are sent only when the finger lifts, not on every progress
                    // step.
                    SetCfgInfo();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        sbDegrees.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The hint shows progress + 30, the hottest value that is sent. For example, 0
                // shows 30°C, 10 shows 40°C and 20 shows 50°C.
                tvHintDegrees.setText((progress + 30) + "°C");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {

                    // The temperature snaps to one of three steps. Progress 0–6 becomes 0 (30°C),
                    // 7–13 becomes 10 (40°C), and 14 and up becomes 20 (50°C). For example,
                    // releasing at 12 sets 10 and sends 40. setProgress also fires
                    // onProgressChanged, so the hint follows the snapped value.
                    if (sbDegrees.getProgress() <= 6) {
                        sbDegrees.setProgress(0);
                    } else if (sbDegrees.getProgress() >= 14) {
                        sbDegrees.setProgress(20);
                    } else {
                        sbDegrees.setProgress(10);
                    }

                    SetCfgInfo();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        // Paired with unregisterObserver in onDestroy. Until then, observer callbacks reach this
        // screen.
        DataObservable.getInstance().registerObserver(this);
    }

    @Override
    public void initData() {
        getCfgInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the cached config every time the screen comes to the front. The setProgress
        // calls there update the hints, but they do not trigger onStopTrackingTouch, so nothing is
        // sent.
        initCfgInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataObservable.getInstance().unregisterObserver(this);
    }


    /**
     * 显示位置框
     */
    private void showLocation() {
        final LocationDialog dialog = new LocationDialog(this);
        dialog.show();
        dialog.setOnDialogListener(new OnDialogListener() {
            @Override
            public void onYes(Object o) {
                try {
                    // The dialog hands back an Object, which is cast to String. The label is set
                    // first because SetCfgInfo reads the address from it.
                    tvAddress.setText((String) o);
                    SetCfgInfo();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNo() {

            }
        });
    }


    /**
     * 获取配置参数
     */
    private void getCfgInfo() {
        // Called with the device ID stored in AppDataUtils. New values are expected to arrive
        // later through onCfgInfoUpdated.
        JniDevice_SHB1.CbCfgInfoUpdated(AppDataUtils.getInstance().getDeviceID());
    }


    /**
     * 发送配置信息
     */
    private void SetCfgInfo() throws UnsupportedEncodingException {
        // The address is read back from the label. Whatever initCfgInfo or the location dialog
        // last put there is sent, including the set_select_location text when no region was
        // stored.
        String address = tvAddress.getText().toString().trim();
        // Hottest is sent as progress + 30, which matches the - 30 in initCfgInfo and the hint
        // label. For example, progress 10 sends 40 and the label reads 40°C.
        JSetCfgInfoPlan plan = new JSetCfgInfoPlan(sbLight.getProgress(), sbDegrees.getProgress() + 30, address);
        plan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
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

    private void initCfgInfo() {
        JCfgInfoData infoData = AppDataUtils.getInstance().getCfgInfoData();
        // With no cached config, every view keeps its current content.
        if (infoData == null) return;

        Mlog.e(infoData.m_strRegion + "  " + infoData.m_iHottest + "  " + infoData.m_iLogoBrightness);
        // An empty region shows the set_select_location prompt instead of a blank label.
        if (TextUtils.isEmpty(infoData.m_strRegion)) {
            tvAddress.setText(R.string.set_select_location);
        } else {
            tvAddress.setText(infoData.m_strRegion);
        }
        // The current temperature comes from the work info, not from the config.
        tvDegrees.setText(AppDataUtils.getInstance().getWorkInfoData().m_iTemperature + " °C");
        sbDegrees.setProgress(infoData.m_iHottest - 30);
        sbLight.setProgress(infoData.m_iLogoBrightness);
    }

    @Override
    public void onRefreshEnd(Message msg) {
        super.onRefreshEnd(msg);
        switch (msg.what) {
            // 1101 redraws every config view. 1102 updates only the temperature label.
            case 1101:
                initCfgInfo();
                break;
            case 1102:
                tvDegrees.setText(AppDataUtils.getInstance().getWorkInfoData().m_iTemperature + " °C");
                break;
        }
    }

    @Override
    public void onDeviceInfoUpdated() {

    }

    @Override
    public void onCfgInfoUpdated() {
        // Config changes are posted as 1101 and handled in onRefreshEnd.
        onRefreshStart(1101);
    }

    @Override
    public void onPlanInfoUpdated() {

    }

    @Override
    public void onStatisticalInfoUpdated() {

    }

    @Override
    public void onDeviceInfoListUpdated() {

    }

    @Override
    public void onWorkInfoUpdated() {
        // Work-info changes are posted as 1102, which refreshes only the temperature text.
        onRefreshStart(1102);
    }
}
