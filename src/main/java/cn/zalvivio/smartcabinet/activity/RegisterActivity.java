/*
 * Registers a new account from an account name, a verification code and a password typed twice,
 * and then logs straight in. The get-code button sends a JVerificationPlan. When it succeeds,
 * message 1012 is posted, and onRefreshEnd answers it by calling vpvCode.onStart. The register
 * button checks the fields and sends a JRegisterPlan. When that succeeds, onLogin sends a
 * JLoginPlan behind a LoadDialog, opens MainActivity and stores the credentials in AppPreferences.
 * Every request goes out through JCtrlThread's handler, and its outcome comes back through the
 * plan's OnRequestListener.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.dialog.LoadDialog;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JLoginPlan;
import cn.zalvivio.smartcabinet.jni.plan.JRegisterPlan;
import cn.zalvivio.smartcabinet.jni.plan.JVerificationPlan;
import cn.zalvivio.smartcabinet.utils.AppPreferences;
import cn.zalvivio.smartcabinet.utils.ToastUtils;
import cn.zalvivio.smartcabinet.widget.ValidatePhoneView;

import beldeto.android.tdclient.jni.JniLoginManager;
import beldeto.android.tdclient.jni.JniVerificationManager;

public class RegisterActivity extends BaseTitleActivity {

    //用于获取验证码
    private ValidatePhoneView vpvCode;
    //注册按钮
    private Button btnYes;
    /**
     * Holds the account name. Both the get-code request and the registration read it.
     */
    private EditText edAccount;
    /**
     * Holds the verification code received for the account.
     */
    private EditText edCode;
    private EditText edPassWord1;
    /**
     * Holds the repeated password. Registration goes ahead only if it equals edPassWord1 after
     * trimming.
     */
    private EditText edPassWord2;

    @Override
    public int getResourId() {
        return R.layout.activity_register;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        edAccount = (EditText) findViewById(R.id.register_ed_account);
        edCode = (EditText) findViewById(R.id.register_ed_code);
        edPassWord1 = (EditText) findViewById(R.id.register_ed_password1);
        edPassWord2 = (EditText) findViewById(R.id.register_ed_password2);
        vpvCode = (ValidatePhoneView) findViewById(R.id.register_vpv_get_code);
        btnYes = (Button) findViewById(R.id.register_btn_yes);
    }

    @Override
    public void initListener() {
        // Both views share one click listener, and onLimiClick tells them apart by view id.
        vpvCode.setOnClickListener(onLimiClickListener);
        btnYes.setOnClickListener(onLimiClickListener);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards the saved state to vpvCode, so vpvCode must already be assigned by initWeight
        // when super.onCreate returns.
        vpvCode.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets vpvCode release whatever it holds when the screen is destroyed.
        vpvCode.onDestroy();
    }

    @Override
    public void onLimiClick(View v) {
        switch (v.getId()) {
            case R.id.register_vpv_get_code:
                //获取验证码
                getVerificationCode(edAccount.getText().toString());
                break;
            case R.id.register_btn_yes:
                //用户注册
                onRegister(edAccount.getText().toString().trim(), edCode.getText().toString().trim(),
                        edPassWord1.getText().toString().trim(), edPassWord2.getText().toString().trim());
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getVerificationCode(final String account) {
        // With no account there is nothing to send a code to, so the request is dropped after a
        // toast.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getString(R.string.edit_enter_account));
            return;
        }
        // The s_iPurposeRegAcc purpose marks this code request as one for account registration.
        JVerificationPlan paln = new JVerificationPlan(account, JniVerificationManager.s_iPurposeRegAcc);
        // The logged-in flag is cleared before the request is sent. The registration path does the
        // same.
        JniLoginManager.s_bLogined = false;
        paln.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                //获取成功
                ToastUtils.showToast(getString(R.string.forgot_code_sended_code));
                // Message 1012 is handled in onRefreshEnd, which calls vpvCode.onStart.
                onRefreshStart(1012);
            }

            @Override
            public void onFail(BasePlan plan) {

            }

            @Override
            public void onEnd() {

            }
        });
        // Queues the plan on the control thread's handler. Only the listener above reacts to the
        // result.
        JCtrlThread.GetHandler().Send(paln);
    }

    /**
     * 用户注册
     */
    private void onRegister(final String account, final String code, final String pass1, final String pass2) {
        // The checks run in order, and the first empty field stops everything. For example, with
        // an account but an empty code, only the edit_enter_code toast appears and no request is
        // sent.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getString(R.string.edit_enter_account));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getString(R.string.edit_enter_code));
            return;
        }
        if (TextUtils.isEmpty(pass1)) {
            ToastUtils.showToast(getString(R.string.edit_enter_password));
            return;
        }
        if (TextUtils.isEmpty(pass2)) {
            ToastUtils.showToast(getString(R.string.edit_ensure_password));
            return;
        }
        // The two entries are compared after trimming, with a case-sensitive match. So "abc" and
        // "abc " are accepted, but "abc" and "ABC" are not.
        if (!pass1.equals(pass2)) {
            ToastUtils.showToast(getString(R.string.register_input_again));
            return;
        }
        JniLoginManager.s_bLogined = false;
        // Only pass1 is sent, because it has just been checked equal to pass2.
        JRegisterPlan plan = new JRegisterPlan(account, code, pass1);
        plan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                ToastUtils.showToast(getString(R.string.regidter_suc));
                // Logs in with the registered account and password. This screen closes when that
                // login request ends, after its dialog has been dismissed.
                onLogin(account, pass1);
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

    /**
     * 登录账号
     */
    private void onLogin(final String account, final String pass) {
        // The dialog is shown before the request is queued, and onEnd dismisses it.
        final LoadDialog loadDialog = new LoadDialog(this);
        loadDialog.show();
        loadDialog.setTvMsg(getString(R.string.login_islogining));
        JLoginPlan plan = new JLoginPlan(account, pass);
        plan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                // MainActivity is started before the preferences are written.
                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                AppPreferences.getInstance().setAccount(account);
                // The stored password depends on the remember setting: it is pass when remembering
                // and an empty string otherwise. setPassWordLoad below stores pass in both cases.
                if (AppPreferences.getInstance().isRemember()) {
                    AppPreferences.getInstance().setPassWord(pass);
                } else {
                    AppPreferences.getInstance().setPassWord("");
                }
                AppPreferences.getInstance().setPassWordLoad(pass);
                AppPreferences.getInstance().setLogin(true);
            }

            @Override
            public void onFail(BasePlan plan) {

            }

            @Override
            public void onEnd() {
                loadDialog.dismiss();
                finish();
            }
        });
        JCtrlThread.GetHandler().Send(plan);
    }

    // ------------------------------------------------------界面刷新

    @Override
    public void onRefreshEnd(Message msg) {
        super.onRefreshEnd(msg);
        // Only message 1012 is handled here. It calls vpvCode.onStart, and any other what falls
        // through after the base handling.
        switch (msg.what) {
            case 1012:
                vpvCode.onStart();
                break;
        }
    }
}
