/*
 * Final step of password recovery: takes the account and verification code from the launching
 * intent, asks for the new password twice, and sends a JModPwdPlan through the JCtrlThread
 * handler. On success the plan listener calls onRefreshStart(101), and onRefreshEnd shows the
 * success toast and opens LoginActivity. onFail and onEnd are empty, so a failed request changes
 * nothing on screen.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JModPwdPlan;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

//修改密码界面
public class ForgetPassActivity extends BaseTitleActivity {
    private EditText edPass1;//请输入新密码
    private EditText edPass2;//请确认密码
    private Button btnYes;//提交
    /**
     * Set in initData from the "account" extra, which ForgotCodeActivity puts into its intent. It
     * is sent unchanged with the request.
     */
    private String account;//账号
    private String code;//验证码
    @Override
    public int getResourId() {
        return R.layout.activity_forgot_pass;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        edPass1 = (EditText) findViewById(R.id.forgot_ed_pass1);
        edPass2 = (EditText) findViewById(R.id.forgot_ed_pass2);
        btnYes = (Button) findViewById(R.id.forgot_btn_yes);
    }

    @Override
    public void initListener() {
        btnYes.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View view) {
                String pass1 = edPass1.getText().toString().trim();
                String pass2 = edPass2.getText().toString().trim();
                // Both fields are trimmed before they are compared, so "abc " and "abc" count as
                // matching. When several fields are wrong, the order of these checks decides which
                // toast appears.
                if (TextUtils.isEmpty(pass1)) {
                    ToastUtils.showToast(getString(R.string.edit_enter_password));

                } else if (TextUtils.isEmpty(pass2)) {
                    ToastUtils.showToast(getString(R.string.edit_ensure_password));
                } else if (!pass1.equals(pass2)) {
                    ToastUtils.showToast(getString(R.string.forgot_pass_inconformity));
                } else {
                    // Sends the account and code read in initData, not anything typed on this
                    // screen, together with the confirmed password.
                    ModPwd(account, code, pass1);
                }
            }
        });
    }

    @Override
    public void initData() {
        account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
        Mlog.e("account=" + account);
    }

    //修改密码请求
    private void ModPwd(String account, String code, String pass) {
        JModPwdPlan plan = new JModPwdPlan(account, code, pass);
        plan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                // The plan callback does no UI work itself. It hands 101 to onRefreshStart, and
                // the result is shown from onRefreshEnd.
                onRefreshStart(101);
            }

            @Override
            public void onFail(BasePlan basePlan) {

            }

            @Override
            public void onEnd() {

            }
        });
        JCtrlThread.GetHandler().Send(plan);
    }

    @Override
    public void onRefreshEnd(Message msg) {
        // msg.what is not checked here, so any refresh that reaches this method shows the success
        // toast and opens login. In this class, only the successful password change starts one.
        super.onRefreshEnd(msg);
        ToastUtils.showToast(getString(R.string.forgot_pass_modify_succe));
        startActivity(new Intent(this, LoginActivity.class));
    }
}
