/*
 * Collects the Wi-Fi network name and password that are handed on to RedeployWifiActivity.
 * initData fills the name from AppUtils.getWifiName, and the password from whatever
 * WifiPreferences stored under that name. The connect text opens the system Wi-Fi settings. The
 * confirm button checks both fields, saves the password keyed by the name, then starts the next
 * screen with the values as the "account" and "pass" extras.
 */
package cn.zalvivio.smartcabinet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.ToastUtils;
import cn.zalvivio.smartcabinet.utils.WifiPreferences;

//填入到WiFi名称及密码的界面

public class FillWifiActivity extends BaseTitleActivity {
    private TextView tvConnect;
    private EditText edAccount;
    private EditText edPass;
    private Button btnNext;

    @Override
    public int getResourId() {
        return R.layout.activity_fill_wifi;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        tvConnect = (TextView) findViewById(R.id.fill_tv_connect);
        edAccount = (EditText) findViewById(R.id.fill_ed_account);
        edPass = (EditText) findViewById(R.id.fill_ed_pass);
        btnNext = (Button) findViewById(R.id.fill_btn_yes);
    }

    @Override
    public void initListener() {
        tvConnect.setOnClickListener(onLimiClickListener);
        btnNext.setOnClickListener(onLimiClickListener);
    }

    @Override
    public void initData() {
        edAccount.setText(AppUtils.getWifiName());
        // The password is looked up by the current network name, so a network confirmed here
        // earlier comes back with its password already filled in.
        edPass.setText(WifiPreferences.getInstance().getPass(AppUtils.getWifiName()));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLimiClick(int viewId) {
        switch (viewId) {
            case R.id.fill_tv_connect:
                // Uses the platform action string for the Wi-Fi settings screen, so the user can
                // join a network there and then come back.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(wifiSettingsIntent);
                break;
            case R.id.fill_btn_yes:
                String account = edAccount.getText().toString().trim();
                String pass = edPass.getText().toString().trim();
                // The checks run in order and stop at the first failure: empty name, then empty
                // password, then a trimmed password shorter than 8. For example, "abcdefg" has 7
                // characters, so it shows the format toast and nothing is saved.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getString(R.string.fill_wifi_input_wifiname));
                } else if (TextUtils.isEmpty(pass)) {
                    ToastUtils.showToast(getString(R.string.fill_wifi_input_wifipass));
                } else if (pass.length() < 8) {
                    ToastUtils.showToast(getString(R.string.fill_wifi_pass_format));
                } else {
                    // The password is stored before navigation, keyed by the trimmed name, so a
                    // later initData on the same network finds it.
                    WifiPreferences.getInstance().setPass(account, pass);
                    startActivity(new Intent(this, RedeployWifiActivity.class)
                            .putExtra("account", account)
                            .putExtra("pass", pass));

                }
                break;
        }
    }

}
