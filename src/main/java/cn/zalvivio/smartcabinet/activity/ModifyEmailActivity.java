/*
 * Screen that changes the account email in two requests: first a verification code is requested
 * for the entered address, then the address and code are submitted. Each request is a plan object
 * sent to JCtrlThread's handler. Its success callback calls onRefreshStart with a code that
 * onRefreshEnd matches: 1013 starts vpvCode and 1012 shows the success toast. vpvCode also
 * receives the activity's onCreate and onDestroy calls.
 */
package cn.zalvivio.smartcabinet.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JModEmailPlan;
import cn.zalvivio.smartcabinet.jni.plan.JVerificationPlan;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.utils.ToastUtils;
import cn.zalvivio.smartcabinet.widget.ValidatePhoneView;

import beldeto.android.tdclient.jni.JniVerificationManager;

/**
 * Content :修改邮箱
 */

public class ModifyEmailActivity extends BaseTitleActivity {
    /**
     * Code-request control; a click on it asks for a code, and after a code is sent its onStart is
     * called from onRefreshEnd.
     */
    private ValidatePhoneView vpvCode;
    private EditText edEmail;
    private EditText edCode;
    private Button btnSave;


    @Override
    public int getResourId() {
        return R.layout.activity_modify_email;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        vpvCode = (ValidatePhoneView) findViewById(R.id.modify_vpv_code);
        edEmail = (EditText) findViewById(R.id.modify_ed_phone);
        btnSave = (Button) findViewById(R.id.modify_btn_yes);
        edCode = (EditText) findViewById(R.id.modify_ed_code);
    }

    @Override
    public void initListener() {
        vpvCode.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // Only emptiness is checked, not the format.
                String email = edEmail.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast(getString(R.string.edit_enter_email));
                } else {
                    getVerificationCode(email);
                }
            }
        });
        btnSave.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                String email = edEmail.getText().toString().trim();
                String code = edCode.getText().toString().trim();
                // Email is checked before code, so with both empty only the email prompt shows;
                // this screen does not compare the address with the one a code was requested for.
                if(TextUtils.isEmpty(email)){
                    ToastUtils.showToast(getString(R.string.edit_enter_email));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(getString(R.string.edit_enter_code));
                    return;
                }
                ModEmail(email, code);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vpvCode is assigned only in initWeight, so this call relies on super.onCreate having run
        // it; the saved state is passed on to the view.
        vpvCode.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vpvCode.onDestroy();
    }


    private void getVerificationCode(String account) {
        // Callers already reject an empty email; this guard covers any other caller and shows the
        // generic account prompt instead.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getString(R.string.edit_enter_account));
            return;
        }
        // The purpose value marks the code as one for changing email; ModifyPhoneActivity uses the
        // phone counterpart.
        JVerificationPlan paln = new JVerificationPlan(account, JniVerificationManager.s_iPurposeModEmail);
        paln.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                ToastUtils.showToast(getString(R.string.forgot_code_sended_code));
                // Handled by case 1013 in onRefreshEnd, which starts vpvCode.
                onRefreshStart(1013);
            }

            @Override
            public void onFail(BasePlan plan) {

            }

            @Override
            public void onEnd() {

            }
        });
        JCtrlThread.GetHandler().Send(paln);
    }

    private void ModEmail(String email, String code) {
        JModEmailPlan plan = new JModEmailPlan(email, code);
        plan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                // The success toast comes from case 1012 in onRefreshEnd; the screen is closed
                // right after posting it.
                onRefreshStart(1012);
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
    public void onRefreshEnd(Message msg) {
        super.onRefreshEnd(msg);
        // Any other code gets only the base handling.
        switch (msg.what) {
            case 1012:
                ToastUtils.showToast(getString(R.string.forgot_pass_modify_succe));
                break;
            case 1013:
                vpvCode.onStart();
                break;
        }
    }
}
