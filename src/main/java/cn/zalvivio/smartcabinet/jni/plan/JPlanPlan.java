/*
 * Builds a schedule from a mode number, a day string and one string per weekday, and stores it in
 * a JPlanInfoData. It sends the schedule by SetPlanInfo, or on the direct path by HWSetPlanInfo
 * with the family ID added. Both paths pass the ten fields in the same order and hand the native
 * reply to setMsg, and onMoreExecute does nothing.
 */
package cn.zalvivio.smartcabinet.jni.plan;

import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;
import cn.zalvivio.smartcabinet.utils.AppUtils;
import cn.zalvivio.smartcabinet.utils.Mlog;

import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.service.device_shb1.data.JPlanInfoData;

/**
 * 设置计划
 */
public class JPlanPlan extends BasePlan {
    /**
     * Holds the schedule as given to the constructor; both execute paths read its fields directly.
     */
    private JPlanInfoData plan = new JPlanInfoData();

    public JPlanPlan(int a_iPlanMode,
                     String a_strDay,
                     String a_strMonday,
                     String a_strTuesday,
                     String a_strWednesday,
                     String a_strThursday,
                     String a_strFriday,
                     String a_strSaturday,
                     String a_strSunday) {
        // Each argument is copied into the matching field of plan, Monday through Sunday in order.
        plan.m_iPlanMode = a_iPlanMode;
        plan.m_strDay = a_strDay;
        plan.m_strMonday = a_strMonday;
        plan.m_strTuesday = a_strTuesday;
        plan.m_strWednesday = a_strWednesday;
        plan.m_strThursday = a_strThursday;
        plan.m_strFriday = a_strFriday;
        plan.m_strSaturday = a_strSaturday;
        plan.m_strSunday = a_strSunday;

        // A fresh JPlanInfoData and the current time zone are passed with plan to the native
        // local-to-UTC conversion.
        JPlanInfoData plan1 = new JPlanInfoData();
        JniDevice_SHB1.LocalPlanInfoToUTCPlanInfo(AppUtils.getCurrentTimeZone(),plan,plan1);
    }

    @Override
    public void onCloundExecute() {
        // Logs every field before sending, in the same order as the SetPlanInfo arguments.
        Mlog.e("请求内容:模式= " + plan.m_iPlanMode +" " + plan.m_strDay + " " + plan.m_strMonday + " "+
        plan.m_strTuesday + " " + plan.m_strWednesday + " " + plan.m_strThursday + " " + plan.m_strFriday + " "
        + plan.m_strSaturday + " " + plan.m_strSunday);
        setMsg("计划请求", JniDevice_SHB1.SetPlanInfo(AppDataUtils.getInstance().getDeviceID(),
                plan.m_iPlanMode ,
                plan.m_strDay,
                plan.m_strMonday ,
                plan.m_strTuesday,
                plan.m_strWednesday,
                plan.m_strThursday,
                plan.m_strFriday,
                plan.m_strSaturday,
                plan.m_strSunday ));
    }

    @Override
    public void onDirectExecute() {
        // Same argument list as the cloud call, with the family ID inserted after the device ID.
        setMsg("HW计划请求", JniDevice_SHB1.HWSetPlanInfo(AppDataUtils.getInstance().getDeviceID(),
                AppDataUtils.getInstance().getFamilyID(),
                plan.m_iPlanMode ,
                plan.m_strDay,
                plan.m_strMonday,
                plan.m_strTuesday,
                plan.m_strWednesday,
                plan.m_strThursday,
                plan.m_strFriday,
                plan.m_strSaturday,
                plan.m_strSunday ));
    }

    @Override
    public void onMoreExecute() {

    }
}
