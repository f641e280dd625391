/*
 * Runs JniNetSwitcher.InitRadar, and does so only in Model_Direct.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniNetSwitcher;

public class JInitRadarPlan extends BasePlan {
    @Override
    public void onCloundExecute() {//非直连代码段;
    }

    @Override
    public void onDirectExecute() {//直连代码段;
        String m_msg = JniNetSwitcher.InitRadar();
        setMsg("初始化:直连", m_msg);

        // The second call and second setMsg mean a listener receives two onEnd callbacks, each
        // followed by success or failure.
        m_msg = JniNetSwitcher.InitRadar();
        setMsg("初始化:直连", m_msg);
    }

    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;
    }
}
