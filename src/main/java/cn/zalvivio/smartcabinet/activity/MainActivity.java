/*
 * Main screen of the app. When the stored model is cloud, onCreate fires the family-info update
 * callback before the base class sets up the screen. Each resume saves the current model as the
 * last model. A second back press within two seconds closes the login screen and this one, then
 * exits the process. On destroy it disconnects from the internet server and clears the shared app
 * data.
 */
package cn.zalvivio.smartcabinet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import cn.zalvivio.smartcabinet.R;
import cn.zalvivio.smartcabinet.base.BaseApplication;
import cn.zalvivio.smartcabinet.base.BaseTitleActivity;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.AppPreferences;
import cn.zalvivio.smartcabinet.utils.ToastUtils;

import beldeto.android.tdclient.jni.JniFamilyManager;
import beldeto.android.tdclient.jni.JniNetSwitcher;
import beldeto.android.tdclient.service.familymanager.data.JFamilyInfoData;

/**
 * Content :主界面
 */

public class MainActivity extends BaseTitleActivity {

    private JFamilyInfoData jFamilyInfoData;

    @Override
    public int getResourId() {
        return R.layout.activity_main;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initWeight() {
        onHideBody();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always only shows the hint.
     */
    private long ketTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a fresh press counts; repeats from a held key have a repeat count above zero and go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // For example, a press at 10000 ms shows the hint and stores 10000; a press at 11500
            // ms is 1500 ms later and exits, while one at 12500 ms shows the hint again.
            if (System.currentTimeMillis() - ketTime > 2000) {
                ToastUtils.showToast(getString(R.string.login_loginout));
                ketTime = System.currentTimeMillis();
            } else {
                // The login screen held by BaseApplication is finished, when set, before this one
                // and before the process exits.
                if(BaseApplication.getInstance().loginActivity != null){
                    BaseApplication.getInstance().loginActivity.finish();
                }
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (AppPreferences.getInstance().getModel() == AppPreferences.Model_Cloud) {
            GetFamilyInfo();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPreferences.getInstance().setLastModel(AppPreferences.getInstance().getModel());
    }



    public void GetFamilyInfo() {
        JniFamilyManager.CbFamilyInfoUpdated();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        JniNetSwitcher.DisconnectInternetServer();
        AppDataUtils.getInstance().onClean(); //清除数据
        finish();
    }

}
