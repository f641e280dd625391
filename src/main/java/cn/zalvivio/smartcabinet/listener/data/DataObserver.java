/*
 * Callbacks DataObservable fans out, one per kind of cached data; none carries arguments, so
 * implementers read the changed data from wherever it is stored.
 */
package cn.zalvivio.smartcabinet.listener.data;

public interface DataObserver {
    /**
     * 设备信息更新
     */
    void onDeviceInfoUpdated();

    /**
     * 配置信息更新
     */
    void onCfgInfoUpdated();

    /**
     * 计划数据信息更新
     */
    void onPlanInfoUpdated();

    /**
     * 统计数据信息更新
     */
    void onStatisticalInfoUpdated();

    /**
     * 设备列表更新
     */
    void onDeviceInfoListUpdated();

    /**
     * 设备工作状态信息
     */
    void onWorkInfoUpdated();
}
