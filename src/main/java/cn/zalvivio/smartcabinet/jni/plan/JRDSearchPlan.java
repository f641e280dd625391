/*
 * Starts a device search: onPreExecute always allows the run, and both the cloud and direct paths
 * initialise the radar, record its returned string under one label, then call RDSearch.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.jni.JniNetSwitcher;

/**
 * 搜索rd
 */
public class JRDSearchPlan extends BasePlan {

    @Override
    public boolean onPreExecute() {
        return true;
    }

    @Override
    public void onCloundExecute() {
        String str = JniNetSwitcher.InitRadar();
        setMsg("初始直连数据", str);
        JniDevice_SHB1.RDSearch();
    }

    @Override
    public void onDirectExecute() {
        String str = JniNetSwitcher.InitRadar();
        setMsg("初始直连数据", str);
        JniDevice_SHB1.RDSearch();
    }

    @Override
    public void onMoreExecute() {
    }
}
