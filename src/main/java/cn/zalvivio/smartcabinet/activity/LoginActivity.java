/*
 * Login screen, and the place where the user chooses how the app reaches the cabinet: account
 * login, registration, password recovery, or a direct connection. All buttons go through the
 * shared onLimiClick dispatcher. A successful JLoginPlan opens MainActivity and saves the account
 * and passwords to AppPreferences. onResume fills both fields from preferences every time the
 * screen returns. Two back presses within two seconds close every activity and clear AppDataUtils.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseApplication;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.dialog.LoadDialog;
import cn.zalvivio.smartcabinet.jni.DirectModel;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JLoginPlan;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.ActivityUtils;
import cn.zalvivio.smartcabinet.utils.AppPreferences;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

//登录界面
public class LoginActivity extends BaseTitleActivity {
    private Button btnOK;//登录
    private TextView tvForgot;//忘记密码
    private ImageView imgRemember;//记住密码
    private LinearLayout llRemember;//记住密码按钮
    private EditText edAccount;//登录账号
    private EditText edPass;//登录密码
    /**
     * Time of the last back press in milliseconds, used by onKeyDown for the two-second exit
     * window. It is zero until the first press.
     */
    private long ketTime;
    private Button btnDirect;//直连模式

    @Override
    public int getResourId() {
        return R.layout.activity_login;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void initWeight() {
        // llRegister, tvRegister and imgBack are not looked up in this class, so they come from
        // BaseTitleActivity. This screen makes the register entry visible and hides the back image
        // in initData.
        llRegister.setVisibility(View.VISIBLE);
        btnOK = (Button) findViewById(R.id.login_btn_ok);
        edPass = (EditText) findViewById(R.id.login_ed_pass);
        edAccount = (EditText) findViewById(R.id.login_ed_account);
        imgRemember = (ImageView) findViewById(R.id.login_img_remember);
        llRemember = (LinearLayout) findViewById(R.id.login_ll_remember);
        tvForgot = (TextView) findViewById(R.id.login_tv_forgot);
        btnDirect = (Button) findViewById(R.id.login_btn_direct);
    }

    @Override
    public void initListener() {
        tvRegister.setOnClickListener(onLimiClickListener);
        btnOK.setOnClickListener(onLimiClickListener);
        llRemember.setOnClickListener(onLimiClickListener);
        tvForgot.setOnClickListener(onLimiClickListener);
        btnDirect.setOnClickListener(onLimiClickListener);
    }

    @Override
    public void initData() {
        imgBack.setVisibility(View.INVISIBLE);
        // Stores this instance on the application object. onDestroy sets it back to null, so the
        // reference does not outlive the activity.
        BaseApplication.getInstance().loginActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication.getInstance().isLoad = false;
        // The fields are filled again on every resume, so unsent edits are replaced by the saved
        // values. After a login with remembering off, the saved password is "", which leaves the
        // password field empty.
        edAccount.setText(AppPreferences.getInstance().getAccount());
        edPass.setText(AppPreferences.getInstance().getPassWord());
        onShowRemember();
    }

    @Override
    public void onLimiClick(View v) {
        switch (v.getId()) {
            case R.id.title_tv_register:
                Mlog.e("注册");
                // Register, login and forgot password all set Model_More before leaving. The direct
                // button sets Model_Direct instead.
                AppPreferences.getInstance().setModel(AppPreferences.Model_More);
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_btn_ok://登录
                Mlog.e("登录");
                AppPreferences.getInstance().setModel(AppPreferences.Model_More);//设置当前登录模式
                onLogin(edAccount.getText().toString().trim(), edPass.getText().toString().trim());
                break;
            case R.id.login_ll_remember: //记住密码
                // Flips the remember flag and redraws the icon. The flag is read again only when a
                // login succeeds, so toggling it afterwards does not change a password already
                // saved.
                if (AppPreferences.getInstance().isRemember()) {
                    AppPreferences.getInstance().setRemember(false);
                } else {
                    AppPreferences.getInstance().setRemember(true);
                }
                onShowRemember();
                break;
            case R.id.login_tv_forgot: //忘记密码
                AppPreferences.getInstance().setModel(AppPreferences.Model_More);
                startActivity(new Intent(this, ForgotCodeActivity.class));
                break;
            case R.id.login_btn_direct: //直连模式
                Mlog.e("直连模式 " + AppUtils.getCurrentTimeZone());
                AppPreferences.getInstance().setModel(AppPreferences.Model_Direct);
                // A new DirectModel is created on each press. The field keeps it so that onDestroy
                // can call its onDestroy.
                directModel = new DirectModel(this);
                directModel.RDSearch();
                break;
        }

    }

    /**
     * 更新记住密码按钮状态
     */
    private void onShowRemember() {
        if (AppPreferences.getInstance().isRemember()) {
            imgRemember.setImageResource(R.mipmap.img_login_select_icon);
        } else {
            imgRemember.setImageResource(android.R.color.transparent);
        }
    }

    private DirectModel directModel;

    /**
     * 发送登录请求
     */
    private void onLogin(String account, String pass) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getString(R.string.edit_enter_account));
        } else if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast(getString(R.string.edit_enter_password));
        } else {
            // The loading dialog is referenced only in onEnd, which dismisses it. onFail shows
            // nothing.
            final LoadDialog loadDialog = new LoadDialog(this);
            loadDialog.show();
            loadDialog.setTvMsg(getString(R.string.login_islogining));
            JLoginPlan plan = new JLoginPlan(account, pass);
            plan.setOnRequestListener(new BasePlan.OnRequestListener() {
                @Override
                public void onSuccess(BasePlan plan) {//登录成功
                    // The saved values are read from the text fields at the moment of success, not
                    // from the arguments passed to onLogin. setPassWordLoad always receives the
                    // password, while setPassWord keeps it only when remembering is on; with
                    // remembering off it stores "".
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    AppPreferences.getInstance().setAccount(edAccount.getText().toString().trim());
                    if (AppPreferences.getInstance().isRemember()) {
                        AppPreferences.getInstance().setPassWord(edPass.getText().toString().trim());
                    } else {
                        AppPreferences.getInstance().setPassWord("");
                    }
                    AppPreferences.getInstance().setPassWordLoad(edPass.getText().toString().trim());
                    AppPreferences.getInstance().setLogin(true);

                }

                @Override
                public void onFail(BasePlan plan) {

                }

                @Override
                public void onEnd() {
                    loadDialog.dismiss();
                }
            });
            JCtrlThread.GetHandler().Send(plan);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().loginActivity = null;
        if (directModel != null) {
            directModel.onDestroy();
        }
        directModel = null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - ketTime > 2000) {
                ToastUtils.showToast(getString(R.string.login_loginout));
                ketTime = System.currentTimeMillis();
            } else {
                ActivityUtils.getInstance().onFinshAll();
                AppDataUtils.getInstance().onClean();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
