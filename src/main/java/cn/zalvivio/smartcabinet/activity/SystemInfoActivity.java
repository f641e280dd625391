/*
 * Shows a menu of five entries and routes each tap to another screen or to a dialog. initWeight
 * binds the five FilterTextView fields, initListener attaches the shared onLimiClickListener to
 * them, and onLimiClick dispatches on the view id. The reset and unbind dialogs, once confirmed,
 * build a plan and send it through JCtrlThread.GetHandler(). On success they call onRefreshStart
 * with code 1002 or 1003, open MainActivity and finish this screen. onRefreshEnd turns those same
 * two codes into toasts, and 1003 carries the device name in msg.obj.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.dialog.SelectDialog;
import cn.zalvivio.smartcabinet.dialog.SelectOneDialog;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JResetDevicePlan;
import cn.zalvivio.smartcabinet.jni.plan.JSetFamilyPlan;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;
import cn.zalvivio.smartcabinet.widget.filter.FilterTextView;

import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;

public class SystemInfoActivity extends BaseTitleActivity {
    private FilterTextView ftvDevice;
    private FilterTextView ftvDeveloper;
    private FilterTextView ftvBinding;
    private FilterTextView ftvRecovery;
    private FilterTextView ftvRecord;

    @Override
    public int getResourId() {
        return R.layout.activity_system_info;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        ftvDevice = (FilterTextView) findViewById(R.id.system_ftv_device_info);
        ftvDeveloper = (FilterTextView) findViewById(R.id.system_ftv_developer);
        ftvBinding = (FilterTextView) findViewById(R.id.system_ftv_binding);
        ftvRecovery = (FilterTextView) findViewById(R.id.system_ftv_recovery);
        ftvRecord = (FilterTextView) findViewById(R.id.system_ftv_record);
    }

    /**
     * Reads the fields set in initWeight, so it must run after it; otherwise each
     * setOnClickListener call would hit a null field.
     */
    @Override
    public void initListener() {
        Mlog.e("添加监听");
        ftvDevice.setOnClickListener(onLimiClickListener);
        ftvDeveloper.setOnClickListener(onLimiClickListener);
        ftvBinding.setOnClickListener(onLimiClickListener);
        ftvRecovery.setOnClickListener(onLimiClickListener);
        ftvRecord.setOnClickListener(onLimiClickListener);
    }

    @Override
    public void initData() {

    }

    /**
     * Each case matches one of the ids bound in initWeight; a click from any other view falls to
     * default and does nothing.
     */
    @Override
    public void onLimiClick(View v) {
        switch (v.getId()) {
            case R.id.system_ftv_device_info:
                Mlog.e("设备信息");
                startActivity(new Intent(this,DeviceInfoActivity.class));
                break;
            case R.id.system_ftv_developer:
                showDeveloperInfo();
                break;
            case R.id.system_ftv_binding:
                showUnbundl();
                break;
            case R.id.system_ftv_recovery:
                showRecovery();
                break;
            case R.id.system_ftv_record:
                startActivity(new Intent(this,HistoryRecordActivity.class));
                break;
            default:break;
        }
    }

    /**
     * 开发者信息
     */
    private void showDeveloperInfo() {
        SelectOneDialog dialog = new SelectOneDialog(this);
        dialog.show();
        dialog.setTvMsg("Example Developer");
        dialog.setTvTitle(getString(R.string.system_info_developer_info));
        dialog.setOnDialogListener(new OnDialogListener() {
            @Override
            public void onYes(Object o) {

            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * 恢复出厂设置
     */
    private void showRecovery() {
        // The reset plan is only built and sent from onYes, so choosing no in the dialog sends
        // nothing to the device.
        SelectDialog dialog = new SelectDialog(this);
        dialog.show();
        dialog.setTvMsg(getString(R.string.system_info_sure_reset));
        dialog.setTvTitle(getString(R.string.history_record_tip));
        dialog.setOnDialogListener(new OnDialogListener() {
            @Override
            public void onYes(Object o) {
                JResetDevicePlan plan = new JResetDevicePlan();
                plan.setOnRequestListener(new BasePlan.OnRequestListener() {
                    @Override
                    public void onSuccess(BasePlan plan) {
                        // 1002 is the code onRefreshEnd matches to show the reset-done toast;
                        // MainActivity is started before finish() removes this screen from the
                        // back stack.
                        onRefreshStart(1002);
                        startActivity(new Intent(SystemInfoActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onFail(BasePlan plan) {

                    }

                    @Override
                    public void onEnd() {

                    }
                });
                // The listener is attached before Send so it is already in place whenever the plan
                // reports back.
                JCtrlThread.GetHandler().Send(plan);
            }

            @Override
            public void onNo() {

            }
        });
    }

    /**
     * 解绑系统
     */
    private void showUnbundl() {
        // Works like showRecovery, but the right button gets the unbind label and confirming sends
        // a JSetFamilyPlan built from the current device info.
        SelectDialog dialog = new SelectDialog(this);
        dialog.show();
        dialog.setTvTitle(getString(R.string.history_record_tip));
        dialog.setTvMsg(getString(R.string.system_info_sure_unb));
        dialog.setBtnRight(getString(R.string.system_info_unb));
        dialog.setOnDialogListener(new OnDialogListener() {
            @Override
            public void onYes(Object o) {

                // Read when the user confirms, not when the dialog opens; it is final so the
                // success callback below can capture it and report that object's device name.
                final JDeviceInfoData infoData = AppDataUtils.getInstance().getDeviceInfoData();
                JSetFamilyPlan plan = new JSetFamilyPlan(infoData);

                plan.setOnRequestListener(new BasePlan.OnRequestListener() {
                    @Override
                    public void onSuccess(BasePlan plan) {
                        // Code 1003 pairs with onRefreshEnd, which casts obj back to String and
                        // appends it to the unbind text, e.g. a device named Kitchen gives the
                        // unbind message followed by Kitchen; the name is read when the success
                        // callback runs.
                        Message message = new Message();
                        message.what = 1003;
                        message.obj = infoData.m_strDeviceName;
                        onRefreshStart(message);
                        startActivity(new Intent(SystemInfoActivity.this, MainActivity.class));
                        finish();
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
     * Calls super first, then shows a toast only for the two codes this screen posts; any other
     * code reaches the superclass alone.
     */
    @Override
    public void onRefreshEnd(Message msg) {
        super.onRefreshEnd(msg);
        switch (msg.what) {
            case 1002:
                ToastUtils.showToast(getString(R.string.system_info_has_reset));
                break;
            case 1003:
                // Only 1003 messages are built with a String obj here; a null obj would make the
                // concatenated text end in null.
                String message = (String) msg.obj;
                ToastUtils.showToast(getString(R.string.system_info_has_UNB) + message);
                break;
            default:break;
        }
    }
}
