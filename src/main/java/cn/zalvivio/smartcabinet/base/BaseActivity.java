/*
 * Base screen for the app's activities. In onCreate it makes the status bar translucent, registers
 * a receiver for the app's error broadcast and adds itself to ActivityUtils, and onDestroy undoes
 * the last two. An error string travels from errorReceiver to errorHandler, which shows a toast or
 * sends the user to LoginActivity. Subclasses post work through the onRefreshStart overloads and
 * get it back in onRefreshEnd on handlerUI's thread. onLimiClickListener sends each click to both
 * onLimiClick hooks.
 */
package cn.zalvivio.smartcabinet.base;

import android.annotation.TargetApi;
import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.activity.LoginActivity;
import cn.zalvivio.smartcabinet.dialog.SelectDialog;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.utils.ActivityUtils;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class BaseActivity extends AppCompatActivity {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, normally
     * the main thread. So onRefreshEnd runs there even when onRefreshStart is called from a worker
     * thread.
     */
    private Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onRefreshEnd(msg);
        }
    };

    //异常抛出接收器
    private BroadcastReceiver errorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter from registerBoradcastReceiver already admits only this action, so this
            // check only guards against other intents reaching the receiver directly.
            if (intent.getAction().equals("this is app plan error")) {
                String error = intent.getStringExtra("error");
                //判断错误返回
                if (error != null) {
                    Message errorMsg = new Message();
                    errorMsg.obj = error;
                    // The error is queued instead of handled inside onReceive, so the switch below
                    // runs on a later turn of errorHandler's message loop.
                    errorHandler.sendMessage(errorMsg);
                }
            }
        }
    };

    //异常抛出处理器
    private Handler errorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every screen in the stack gets the error. Its toasts are the one shared Toast, so
            // they show once; Login and the remote-login dialog come only from the screen in front.
            boolean inFront = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            //根据返回错误进行提示
            switch ((String) msg.obj) {
                case "$Err$Unknow":
                    ToastUtils.showMsg(getString(R.string.base_unknow_wrong));
                    break;
                case "$Err$TimeOut":
                    ToastUtils.showMsg(getString(R.string.base_timeout));
                    break;
                case "$Err$IDOrPwdWrong":
                    ToastUtils.showMsg(getString(R.string.base_id_or_pwd_wrong));
                    break;
                case "$Err$VerCodeWrong":
                    ToastUtils.showMsg(getString(R.string.base_verfy_wrong));
                    break;
                case "$Err$DblPhone":
                    ToastUtils.showMsg(getString(R.string.base_dblphone));
                    break;
                case "$Err$DblEmail":
                    ToastUtils.showMsg(getString(R.string.base_dblemail));
                    break;
                case "$Err$UnSupportVehicle":
                    ToastUtils.showMsg(getString(R.string.base_unsupport));
                    break;
                case "$Err$Offline":
                    ToastUtils.showMsg(getString(R.string.base_offline));
                    break;
                case "$Err$Forbidden":
                    ToastUtils.showMsg(getString(R.string.base_forb));
                    break;
                case "Interface is null":
                    ToastUtils.showMsg(getString(R.string.base_useless_net));
                    break;
                // Only the front screen starts LoginActivity, so one broadcast opens Login once
                // and not once per stacked screen.
                case "$Err$BreakNet":
                    if (inFront) {
                        startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                    }
                    break;
                // Both codes show the same network-error text.
                case "$Err$NoHVO":
                case "$Err$CommunicationException":
                    ToastUtils.showMsg(getString(R.string.base_net_wrong));
                    break;
                case "$Err$LoginRemote":
                    if (!inFront) {
                        break;
                    }
                    // The dialog is shown first and its title and message are set afterwards, on
                    // the visible dialog.
                    final SelectDialog dialog = new SelectDialog(BaseActivity.this);
                    dialog.show();
                    dialog.setTvTitle(getString(R.string.history_record_tip));
                    dialog.setTvMsg(getString(R.string.base_ensure_account));

                    // Both buttons start LoginActivity, so the user's choice only closes the
                    // prompt and leads to the same screen.
                    dialog.setOnDialogListener(new OnDialogListener() {
                        @Override
                        public void onYes(Object o) {
                            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                        }

                        @Override
                        public void onNo() {
                            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                        }
                    });
                    break;
                default:
                    // For example, an unmapped "$Err$Xyz" or a plain server message is toasted
                    // word for word.
                    ToastUtils.showMsg((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Public so subclasses can set it as a view's click listener. Each click calls the View
     * overload first and then the id overload, so a subclass overrides whichever one it needs.
     */
    public OnLimiClickListener onLimiClickListener = new OnLimiClickListener() {
        @Override
        public void onLimiClick(View view) {
            BaseActivity.this.onLimiClick(view);
            BaseActivity.this.onLimiClick(view.getId());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Style, receiver registration and ActivityUtils tracking follow super.onCreate, in this
        // order, so the window exists before its flags are changed.
        super.onCreate(savedInstanceState);
        //设置头部
        onSetMenuStyle();
        //注册广播接收器
        registerBoradcastReceiver();
        //activity管理
        ActivityUtils.getInstance().onAdd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置屏幕方向
        onSetWindowsPortrait();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //内存泄漏
        BaseApplication.getInstance().AddWatch(this);
        //解绑广播接收器
        unregisterReceiver(errorReceiver);

        ActivityUtils.getInstance().onRemove(this);
    }
    /*-----------------------------------------
     默认功能
     * -----------------------------------------
     */

    /**
     * 功能：隐藏系统bar栏（全屏）
     */
    public void onHideSystemBar() {
        // FLAG_FULLSCREEN hides the status bar. Nothing in this class calls this method, so a
        // subclass opts in.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 注册广播接收器
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("this is app plan error");
        // The receiver is registered without a Handler, so onReceive runs on the main thread.
        registerReceiver(errorReceiver, myIntentFilter);
    }

    /**
     * 选择性使用，设置竖屏
     */
    public void onSetWindowsPortrait() {
        // The orientation is requested only when it differs, which avoids repeating a request that
        // is already in effect.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 设置头部样式
     */
    public void onSetMenuStyle() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19. SystemBarTintManager then paints a
        // transparent tint, so the layout's own background shows under the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(android.R.color.transparent);//通知栏所需颜色
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Setting ORs the flag into the window attributes and clearing ANDs it with its
        // complement. The change takes effect only when setAttributes writes the params back.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void onRefreshStart() {
        // The default code is 101, so onRefreshEnd receives a message with what == 101.
        handlerUI.sendEmptyMessage(101);
    }

    public void onRefreshStart(Message msg) {
        // The Message must be a fresh one, for example from Message.obtain(). Handler rejects a
        // message that is already queued.
        handlerUI.sendMessage(msg);
    }

    public void onRefreshStart(int what) {
        handlerUI.sendEmptyMessage(what);
    }

    /**
     * This hook does nothing by default. Subclasses override it and read msg.what or msg.obj.
     */
    public void onRefreshEnd(Message msg) {
    }

    public void onLimiClick(View view) {

    }

    public void onLimiClick(int viewID) {

    }
}
