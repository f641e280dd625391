/*
 * First step of password recovery. The user enters an email or phone number and requests a
 * verification code, then types the code and moves on to ForgetPassActivity with both values as
 * the "account" and "code" extras. The code button checks the input and sends a JVerificationPlan
 * through the JCtrlThread handler, using the password-change purpose. A successful send shows a
 * toast and calls onRefreshStart(1013). onRefreshEnd answers that number by calling onStart on the
 * ValidatePhoneView, so the view starts only after the request succeeds. The code is not checked
 * on this screen; it travels to the next screen along with the account.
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
import cn.zalvivio.smartcabinet.jni.plan.JVerificationPlan;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.utils.ToastUtils;
import cn.zalvivio.smartcabinet.widget.ValidatePhoneView;

import beldeto.android.tdclient.jni.JniVerificationManager;

//忘记密码获取验证码界面
public class ForgotCodeActivity extends BaseTitleActivity {
    private Button btnNext;//下一步
    private EditText edAccount;//输入邮箱或手机号
    private EditText edCode;//输入验证码
    private ValidatePhoneView vpvCode;//获取验证码按钮
    @Override
    public int getResourId() {
        return R.layout.activity_forgot_code;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        edAccount = (EditText) findViewById(R.id.forgot_ed_account);
        edCode = (EditText) findViewById(R.id.forgot_ed_code);
        vpvCode = (ValidatePhoneView) findViewById(R.id.forgot_vpv_code);
        btnNext = (Button) findViewById(R.id.forgot_btn_yes);
    }

    @Override
    public void initListener() {
        vpvCode.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                String phone = edAccount.getText().toString().trim();
                // Input containing "@" is treated as an email and gets no format check. Anything
                // else must be 11 characters long and start with 1. For example, 13800000000
                // passes, while 23800000000 or a 10-character number shows the wrong-number toast.
                if (phone.indexOf("@") != -1) {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast(getString(R.string.edit_enter_email));
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast(getString(R.string.edit_enter_phone_num));
                        return;
                    }else if (phone.length() != 11) {
                        ToastUtils.showToast(getString(R.string.edit_phone_num_wrong));
                        return;
                    } else if (!phone.substring(0, 1).equals("1")) {
                        ToastUtils.showToast(getString(R.string.edit_phone_num_wrong));
                        return;
                    }

                }
                getVerificationCode(phone);
            }
        });
        btnNext.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                String account = edAccount.getText().toString().trim();
                String code = edCode.getText().toString().trim();
                // Only emptiness is checked before moving on. The phone format rules above apply
                // only when the code is requested.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getString(R.string.edit_enter_account));
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(getString(R.string.edit_enter_code));
                } else {
                    Intent intent = new Intent(ForgotCodeActivity.this, ForgetPassActivity.class);
                    intent.putExtra("account", account);
                    intent.putExtra("code",code);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    //获取验证码请求
    private void getVerificationCode(String account) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getString(R.string.edit_enter_account));
        } else {
            // The purpose constant from JniVerificationManager marks the code as being for a
            // password change. The plan is then queued on the JCtrlThread handler.
            JVerificationPlan paln = new JVerificationPlan(account, JniVerificationManager.s_iPurposeModPwd);
            paln.setOnRequestListener(new BasePlan.OnRequestListener() {
                @Override
                public void onSuccess(BasePlan plan) {
                    ToastUtils.showToast(getString(R.string.forgot_code_sended_code));
                    // 1013 is the value onRefreshEnd matches before it starts the
                    // ValidatePhoneView, so both places must use the same number.
                    onRefreshStart(1013);
                }

                @Override
                public void onFail(BasePlan basePlan) {

                }

                @Override
                public void onEnd() {

                }
            });
            JCtrlThread.GetHandler().Send(paln);
        }
    }

    @Override
    public void onRefreshEnd(Message msg) {
        super.onRefreshEnd(msg);
        // Any other msg.what gets only the base handling.
        switch (msg.what) {
            case 1013:
                vpvCode.onStart();
                break;
        }

    }

}
