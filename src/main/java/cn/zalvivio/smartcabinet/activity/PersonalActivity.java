/*
 * Personal settings menu. Rows open the profile screen or a web page passed to WebActivity in the
 * "url" extra. The push icon only flips its own selected state. The logout button ends the session
 * and returns to the login screen.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.ActivityUtils;
import cn.zalvivio.smartcabinet.utils.AppPreferences;

import beldeto.android.tdclient.jni.JniLoginManager;
import beldeto.android.tdclient.jni.JniNetSwitcher;

/**
 * Content :个人设置界面
 */

public class PersonalActivity extends BaseTitleActivity {
    private Button btnLogout;
    private LinearLayout llInfo;
    private LinearLayout llMsg;
    /**
     * The selected state is the only record of the push setting; nothing here saves it or sends it
     * anywhere.
     */
    private ImageView imgPush;
    private LinearLayout llSkill;

    @Override
    public int getResourId() {
        return R.layout.activity_personal;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        llInfo = (LinearLayout) findViewById(R.id.personal_ll_info);
        llMsg = (LinearLayout) findViewById(R.id.personal_ll_msg);
        llSkill = (LinearLayout) findViewById(R.id.personal_ll_skill);
        btnLogout = (Button) findViewById(R.id.personal_btn_logout);
        imgPush = (ImageView) findViewById(R.id.personal_img_push);
    }

    @Override
    public void initListener() {
        llInfo.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                startActivity(new Intent(PersonalActivity.this, PersonalInfoActivity.class));
            }
        });
        llMsg.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // WebActivity reads the page address from the "url" extra; the message and skill
                // rows pass the same address.
                Intent it = new Intent(PersonalActivity.this, WebActivity.class);
                it.putExtra("url", "http://www.vendor.example");
                startActivity(it);
            }
        });
        llSkill.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                Intent it = new Intent(PersonalActivity.this, WebActivity.class);
                it.putExtra("url", "http://www.vendor.example");
                startActivity(it);
            }
        });
        btnLogout.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // The server logout and disconnect run first, then the shared data is cleared and
                // the login flag is stored as false, so the login screen starts from a logged-out
                // state.
                JniLoginManager.Logout();
                JniNetSwitcher.DisconnectInternetServer();
                AppDataUtils.getInstance().onClean();
                AppPreferences.getInstance().setLogin(false);
                // All tracked activities are closed before the login screen is started, and this
                // one also finishes itself explicitly.
                ActivityUtils.getInstance().onFinshAll(PersonalActivity.this);
                startActivity(new Intent(PersonalActivity.this,LoginActivity.class));
                finish();
            }
        });
        imgPush.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                imgPush.setSelected(!imgPush.isSelected());
            }
        });
    }

    @Override
    public void initData() {
    }

}
