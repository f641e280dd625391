/*
 * Profile screen that shows and edits the family name and sex and links to the phone and email
 * change screens. Each onResume sends a JPersonalPlan through JCtrlThread's handler. On success
 * the fetched profile is stored in AppDataUtils, and code 101 makes onRefreshEnd fill the fields
 * from there, so returning from a change screen reloads the new values. Sex is picked in a
 * SelectDialog and kept only as label text. Saving sends a JModFamilyPlan whose success posts 102
 * for the saved toast.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.dialog.SelectDialog;
import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JModFamilyPlan;
import cn.zalvivio.smartcabinet.jni.plan.JPersonalPlan;
import cn.zalvivio.smartcabinet.listener.OnDialogListener;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

import beldeto.android.tdclient.service.familymanager.data.JFamilyInfoData;

/**
 * Content :个人设置信息
 */

public class PersonalInfoActivity extends BaseTitleActivity {
    private Button btnSave;
    private EditText edAccount;
    /**
     * Holds the sex as a display label, not a number; ModFamily parses it back when saving.
     */
    private TextView tvSex;
    /**
     * Phone and email are only displayed here; they are changed through ModifyPhoneActivity and
     * ModifyEmailActivity.
     */
    private TextView tvPhone;
    private TextView tvEmail;
    private TextView tvChangePhone;
    private TextView tvChangeEmail;

    @Override
    public int getResourId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        btnSave = (Button) findViewById(R.id.personal_btn_save);
        edAccount = (EditText) findViewById(R.id.personal_ed_account);
        tvSex = (TextView) findViewById(R.id.personal_tv_sex);
        tvPhone = (TextView) findViewById(R.id.personal_ed_phone);
        tvEmail = (TextView) findViewById(R.id.personal_ed_email);
        tvChangePhone = (TextView) findViewById(R.id.personal_tv_chenge_phone);
        tvChangeEmail = (TextView) findViewById(R.id.personal_tv_chenge_email);


    }

    @Override
    public void initListener() {
        btnSave.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // Only an empty name is rejected; the sex is passed on as its shown label.
                String account = edAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getString(R.string.personal_info_input_username));
                    return;
                }
                ModFamily(account, tvSex.getText().toString().trim());

            }
        });
        // The change screens finish themselves on success, and onResume here then reloads the
        // profile.
        tvChangePhone.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                startActivity(new Intent(PersonalInfoActivity.this, ModifyPhoneActivity.class));
            }
        });
        tvChangeEmail.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                startActivity(new Intent(PersonalInfoActivity.this, ModifyEmailActivity.class));
            }
        });
        tvSex.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                showSex();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, rather than once in initData, refreshes the fields after a
        // phone or email change on another screen.
        GetFamilyInfo();
    }

    public void GetFamilyInfo() {
        // An empty data object is handed to the plan, which exposes the fetched profile as
        // jFamilyInfoData; jPersonalPlan is final so the listener below can read it.
        JFamilyInfoData infoData = new JFamilyInfoData();
        final JPersonalPlan jPersonalPlan = new JPersonalPlan(infoData);
        jPersonalPlan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                // Case 101 in onRefreshEnd reads the profile from AppDataUtils, not from the plan,
                // so it is stored first.
                AppDataUtils.getInstance().setjFamilyInfoData(jPersonalPlan.jFamilyInfoData);
                onRefreshStart(101);
            }

            @Override
            public void onFail(BasePlan plan) {
            }

            @Override
            public void onEnd() {
            }
        });
        JCtrlThread.GetHandler().Send(jPersonalPlan);
    }

    private void showSex() {
        // The choice only changes tvSex's label; nothing is sent until Save is pressed.
        SelectDialog dialog = new SelectDialog(this);
        dialog.show();
        dialog.setTvTitle(getString(R.string.personal_info_sex_select));
        dialog.setTvMsg(getString(R.string.personal_info_select_sex));
        dialog.setBtnLeft(getString(R.string.personal_info_boy));
        dialog.setBtnRight(getString(R.string.personal_info_girl));
        dialog.setOnDialogListener(new OnDialogListener() {
            // onYes writes the girl label and onNo the boy label; these come from the same
            // resources ModFamily compares against.
            @Override
            public void onYes(Object o) {
                tvSex.setText(getString(R.string.personal_info_girl));
            }

            @Override
            public void onNo() {
                tvSex.setText(getString(R.string.personal_info_boy));
            }
        });
    }

    @Override
    public void onRefreshEnd(Message msg) {
        super.onRefreshEnd(msg);
        // Codes come from onRefreshStart calls in this class: 101 after a fetch, 102 after a save.
        switch (msg.what) {
            case 101:
                // If no profile was stored, the fields keep whatever they showed before.
                if (AppDataUtils.getInstance().getjFamilyInfoData() != null) {
                    edAccount.setText(AppDataUtils.getInstance().getjFamilyInfoData().m_strFamilyName);
                    Mlog.e("--- " + AppDataUtils.getInstance().getjFamilyInfoData().m_iSex);
                    // Any sex other than male or female shows "not set", the same mapping ModFamily
                    // uses when saving.
                    if (AppDataUtils.getInstance().getjFamilyInfoData().m_iSex == JFamilyInfoData.s_iSex_Male) {
                        tvSex.setText(getString(R.string.personal_info_boy));
                    } else if (AppDataUtils.getInstance().getjFamilyInfoData().m_iSex == JFamilyInfoData.s_iSex_Female) {
                        tvSex.setText(getString(R.string.personal_info_girl));
                    } else {
                        tvSex.setText(R.string.personal_info_no_set);
                    }
                    tvPhone.setText(AppDataUtils.getInstance().getjFamilyInfoData().m_strPhone);
                    tvEmail.setText(AppDataUtils.getInstance().getjFamilyInfoData().m_strEmail);
                }
                break;
            // Posted by ModFamily's success callback; unlike the phone and email screens, this one
            // stays open after saving.
            case 102:
                ToastUtils.showToast(getString(R.string.personal_info_save_suc));
                break;
        }
    }

    private void ModFamily(String name, String sex) {
        int iSex = JFamilyInfoData.s_iSex_Unknow;
        // Sex is parsed back from the shown label, so the labels must be the same resource
        // strings. For example, the girl label sends female, while "not set" or any other text
        // sends unknown.
        if (sex.equals(getString(R.string.personal_info_boy))) {
            iSex = JFamilyInfoData.s_iSex_Male;
        } else if (sex.equals(getString(R.string.personal_info_girl))) {
            iSex = JFamilyInfoData.s_iSex_Female;
        }
        // The plan carries only name and sex; phone and email are not part of this save.
        JModFamilyPlan plan = new JModFamilyPlan(name, iSex);
        plan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan plan) {
                onRefreshStart(102);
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
}
