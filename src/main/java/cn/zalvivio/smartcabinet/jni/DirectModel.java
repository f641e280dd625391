/*
 * Finds a device in direct mode and connects to it, then either opens the main screen or sends
 * account details to the device. RDSearch sends a search plan to the control thread and arms a
 * 3-second timeout (message 101). A broadcast carrying the found device cancels that timeout and
 * connects. Each timeout retries the search until three retries have run, and then connects to a
 * fixed address instead. A successful connection stores the device and sets its time when no
 * account was given, or configures the device with the account and password otherwise. The load
 * dialog, the retry count and the pending timeout are shared across all these steps.
 */
package cn.zalvivio.smartcabinet.jni;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.activity.MainActivity;
import cn.zalvivio.smartcabinet.base.BaseApplication;
import cn.zalvivio.smartcabinet.dialog.LoadDialog;
import cn.zalvivio.smartcabinet.dialog.SelectDialog;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JConfigDevicePlan;
import cn.zalvivio.smartcabinet.jni.plan.JConnectDevicePlan;
import cn.zalvivio.smartcabinet.jni.plan.JHWSetTimePlan;
import cn.zalvivio.smartcabinet.jni.plan.JRDSearchPlan;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.AppPreferences;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

import beldeto.android.tdclient.service.device_shb1.data.JRDFoundData;

/**
 * 直连模式帮助类
 */
public class DirectModel {
    /**
     * Screen used to show the dialogs and to start the next activities; the load dialog is built
     * on it.
     */
    private Activity activity;
    /**
     * Null when the one-argument constructor is used, and that null is what routes a successful
     * connection to direct mode rather than to device configuration.
     */
    private String account;
    private String pass;
    private LoadDialog loadDialog;
    /**
     * Counts search retries. A reply or the fallback ends the search and resets it, so a second
     * RDSearch on the same instance gets its retries again.
     */
    private int number=0;

    /**
     * Leaves account and pass null, so a connection made through this instance enters direct mode.
     */
    public DirectModel(Activity activity) {
        this.activity = activity;
        this.loadDialog = new LoadDialog(this.activity);
    }

    /**
     * With an account given, a successful connection goes on to ConfigDevice, which sends account
     * and pass to the device.
     */
    public DirectModel(Activity activity,String account,String pass) {
        this.activity = activity;
        this.account=account;
        this.pass=pass;
        Mlog.e("account"+account);
        this.loadDialog = new LoadDialog(this.activity);
    }

    /**
     * Each call re-registers the receiver, shows the load dialog and sends one search plan.
     * Removing message 101 before posting it keeps a single timeout pending, so the copy the retry
     * branch posts just before calling here is dropped. The control thread must already be
     * running, since GetHandler returns its handler only while that thread's looper runs.
     */
    public void RDSearch() {
        registerBoradcastReceiver();
        loadDialog.show();
        Mlog.e("account"+account);
        JRDSearchPlan a_plan = new JRDSearchPlan();
        JCtrlThread.GetHandler().Send(a_plan);
        handler.removeMessages(101);
        handler.sendEmptyMessageDelayed(101,3000);
    }

    /**
     * Handles the search reply. The timeout is cancelled first so no retry or fallback follows a
     * reply, and the receiver is unregistered so a later reply cannot start a second connection.
     */
    private BroadcastReceiver RDSearchReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("this is app RDSearch")) {
                handler.removeMessages(101);
                number = 0;
                loadDialog.dismiss();
                BaseApplication.getInstance().unregisterReceiver(RDSearchReceiver);
                // The found device arrives as a serializable extra under the key RDSearch, and its
                // ID and IP are what ConnectDevice uses.
                JRDFoundData jrdFoundData = (JRDFoundData) intent.getSerializableExtra("RDSearch");
                ConnectDevice(jrdFoundData);
            }
        }
    };

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("this is app RDSearch");
        // From API level TIRAMISU a runtime receiver must state whether it is exported, and
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app. Registration is on the
        // application context, so the receiver outlives the activity until it is unregistered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseApplication.getInstance().registerReceiver(RDSearchReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            BaseApplication.getInstance().registerReceiver(RDSearchReceiver, myIntentFilter);
        }
    }

    /**
     * Keeps a pending timeout from unregistering or connecting after the screen has gone. A
     * pending timeout means the search still waits, with its receiver registered.
     */
    public void onDestroy() {
        if (handler.hasMessages(101)) {
            BaseApplication.getInstance().unregisterReceiver(RDSearchReceiver);
        }
        handler.removeMessages(101);
    }

    /**
     * Created with no Looper argument, so it runs on the thread that built this object. Message
     * 101 is the search timeout and 102 closes the load dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // Trace from the first search at 0 s: timeouts at 3, 6 and 9 s raise number to
                    // 1, 2 and 3 and each one searches again. The timeout at 12 s, after four
                    // searches, therefore takes this branch.
                    if (number >=3) {
                        number = 0;
                        BaseApplication.getInstance().unregisterReceiver(RDSearchReceiver);
                        JRDFoundData jrdFoundData = new JRDFoundData();
                        // Fallback when no reply came: connect to a fixed IP, and take the device
                        // ID from the current Wi-Fi name with RS01 replaced by SHB1.
                        jrdFoundData.m_strDeviceIP = "192.168.4.1";
                        jrdFoundData.m_strDeviceID = AppUtils.getWifiName().replace("RS01", "SHB1");
                        ConnectDeviceMore(jrdFoundData);
                    } else {
                        number += 1;
                        handler.sendEmptyMessageDelayed(101, 3000);
                        RDSearch();
                    }
                    break;
                // Posted by the connect plans' onEnd, so the dialog closes on this handler's
                // thread whatever the outcome.
                case 102:
                    loadDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Connects to a device found by the search. Success branches on whether an account was given,
     * and a failure shows a timeout toast and closes the dialog.
     */
    private void ConnectDevice(JRDFoundData jrdFoundData) {
        Mlog.e("设备名:"+jrdFoundData.m_strDeviceName+" 设备ID:"+jrdFoundData.m_strDeviceID+" 设备IP:"+jrdFoundData.m_strDeviceIP);
        JConnectDevicePlan a_plan = new JConnectDevicePlan(jrdFoundData.m_strDeviceID, jrdFoundData.m_strDeviceIP);
        a_plan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                if (account==null){
                    Mlog.e("直连不需要配网");
                    // The device ID must be stored before HWSetTime, which reads it back from
                    // AppDataUtils to address the time plan.
                    AppDataUtils.getInstance().setDeviceID(jrdFoundData.m_strDeviceID);
                    AppPreferences.getInstance().setModel(AppPreferences.Model_Direct);
                    HWSetTime();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }else {
                    Mlog.e("云端，需要配网");
                    ConfigDevice(jrdFoundData.m_strDeviceID);
                }
            }

            @Override
            public void onFail(BasePlan plan) {
               ToastUtils.showToast("连接超时,可能没有成功连接设备Wifi");
               loadDialog.dismiss();
            }

            @Override
            public void onEnd() {
                handler.sendEmptyMessage(102);
            }
        });
        JCtrlThread.GetHandler().Send(a_plan);
    }

    /**
     * Same connection as ConnectDevice but for the fallback address; a failure shows no toast and
     * leaves closing the dialog to onEnd.
     */
    private void ConnectDeviceMore(JRDFoundData jrdFoundData) {
        Mlog.e("设备名:"+jrdFoundData.m_strDeviceName+" 设备ID:"+jrdFoundData.m_strDeviceID+" 设备IP:"+jrdFoundData.m_strDeviceIP);
        JConnectDevicePlan a_plan = new JConnectDevicePlan(jrdFoundData.m_strDeviceID, jrdFoundData.m_strDeviceIP);
        a_plan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                if (account==null){
                    Mlog.e("直连不需要配网");
                    AppDataUtils.getInstance().setDeviceID(jrdFoundData.m_strDeviceID);
                    AppPreferences.getInstance().setModel(AppPreferences.Model_Direct);
                    HWSetTime();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }else {
                    Mlog.e("云端，需要配网");
                    ConfigDevice(jrdFoundData.m_strDeviceID);
                }
            }
            @Override
            public void onFail(BasePlan plan) {

            }
            @Override
            public void onEnd() {
                handler.sendEmptyMessage(102);
            }
        });
        JCtrlThread.GetHandler().Send(a_plan);
    }

    /**
     * Sends the account and password to the connected device. Only success has an effect: it shows
     * the dialog that leads to the main screen.
     */
    private void ConfigDevice(String a_strDeviceID) {
        Mlog.e("account"+account);
        JConfigDevicePlan a_plan = new JConfigDevicePlan(a_strDeviceID, account, pass);
        a_plan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                 showConfigDevice();
            }
            @Override
            public void onFail(BasePlan plan) {
            }
            @Override
            public void onEnd() {
            }
        });
        JCtrlThread.GetHandler().Send(a_plan);
    }

    private OnDirectModelListener onDirectModelListener;

    public void setOnDirectModelListener(OnDirectModelListener onDirectModelListener) {
        this.onDirectModelListener = onDirectModelListener;
    }

    /**
     * Yes opens the main screen, then the system Wi-Fi settings on top of it, and finishes this
     * activity. No opens the main screen and leaves this activity open.
     */
    public void showConfigDevice(){
        SelectDialog selectDialog = new SelectDialog(activity);
        selectDialog.show();
        selectDialog.setTvTitle(activity.getString(R.string.direct_macth_suc));
        selectDialog.setTvMsg(activity.getString(R.string.direct_set_normal_address));
        selectDialog.setOnDialogListener(new OnDialogListener() {
            @Override
            public void onYes(Object o) {
                activity.startActivity(new Intent(activity,MainActivity.class));
                Intent wifiSettingsIntent=new Intent("android.settings.WIFI_SETTINGS");
                activity.startActivity(wifiSettingsIntent);
                activity.finish();
            }

            @Override
            public void onNo() {
                activity.startActivity(new Intent(activity,MainActivity.class));
            }
        });
    }

    /**
     * Sends a set-time plan for the device ID currently held in AppDataUtils, with no listener, so
     * its outcome is not observed here.
     */
    private void HWSetTime() {
        JHWSetTimePlan a_plan = new JHWSetTimePlan(AppDataUtils.getInstance().getDeviceID());
        JCtrlThread.GetHandler().Send(a_plan);
    }

    public interface OnDirectModelListener{
        void onConfigDevice();
    }
}
