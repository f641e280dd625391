/*
 * Helps the user move the device onto a new Wi-Fi network. The account and pass extras are read
 * from the starting intent, and one control opens the system Wi-Fi settings. On confirm, the name
 * of the current Wi-Fi must contain "RS01-" before a DirectModel is built with the account and
 * pass and its RDSearch is started; otherwise a toast asks the user to pick the right network.
 * fivSet is started in initData and stopped in onDestroy, and any DirectModel that was created is
 * destroyed there too.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.jni.DirectModel;
import cn.zalvivio.smartcabinet.listener.OnLimiClickListener;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;
import cn.zalvivio.smartcabinet.utils.ToastUtils;
import cn.zalvivio.smartcabinet.widget.filter.FilterImageView;

public class RedeployWifiActivity extends BaseTitleActivity {
    private Button btnYes;
    private FilterImageView fivSet;
    /**
     * Set only after a confirm tap while on a matching network, so it can be null.
     */
    private DirectModel directModel;

    private String account;
    private String pass;

    @Override
    public int getResourId() {
        return R.layout.activity_redeploy_wifi;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        btnYes = (Button) findViewById(R.id.modify_btn_yes);
        fivSet = (FilterImageView) findViewById(R.id.redeploy_fiv_into_set);
    }

    @Override
    public void initListener() {
        fivSet.setOnClickListener(new OnLimiClickListener() {
            @Override
            public void onLimiClick(View v) {
                // 进入无线网络配置界面
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                // The "android.settings.WIFI_SETTINGS" action opens the system Wi-Fi settings,
                // where the user can join the required network.
                startActivity(wifiSettingsIntent);
            }
        });
        btnYes.setOnClickListener(new OnLimiClickListener() {

            @Override
            public void onLimiClick(View v) {
                String value = AppUtils.getWifiName();
                // indexOf returns -1 when "RS01-" appears nowhere in the name; a name such as
                // "RS01-ab" passes.
                if (value.indexOf("RS01-") == -1) {
                    ToastUtils.showToast(getString(R.string.redeploy_wifi_select_right_wifi));
                } else {
                    // account and pass are the intent extras read in initData.
                    directModel = new DirectModel(RedeployWifiActivity.this, account, pass);
                    directModel.RDSearch();
                }
            }
        });
    }


    @Override
    public void initData() {
        account = getIntent().getStringExtra("account");
        pass = getIntent().getStringExtra("pass");
        Mlog.e("account" + account);
        // Paired with fivSet.onStop in onDestroy.
        fivSet.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // directModel stays null unless a confirm tap passed the network-name check.
        if (directModel != null) {
            directModel.onDestroy();
        }
        directModel = null;
        fivSet.onStop();
    }
}
