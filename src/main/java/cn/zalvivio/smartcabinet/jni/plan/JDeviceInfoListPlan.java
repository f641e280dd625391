/*
 * Gets the cloud device list through GetDeviceInfoList, using the caller's JDeviceInfoListData,
 * and reports the returned message through setMsg. Only Model_Cloud does anything.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoListData;

public class JDeviceInfoListPlan extends BasePlan {
    /**
     * Holds the object given to the constructor, the same one handed to GetDeviceInfoList.
     */
    public JDeviceInfoListData listData;//数据;

    public JDeviceInfoListPlan(JDeviceInfoListData infoData){
        listData = infoData;
    }

    @Override
    public void onCloundExecute() {//非直连代码段;
        String m_msg = JniDevice_SHB1.GetDeviceInfoList(listData);
        setMsg("获取云端设备列表", m_msg);
    }

    @Override
    public void onDirectExecute() {//直连代码段;
    }

    @Override
    public void onMoreExecute() {//其他代码段，或用于验证;
    }
}
