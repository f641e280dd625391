/*
 * Holds the native family-account calls and a static method that refreshes family info through the
 * app's plan queue. CbFamilyInfoUpdated builds an empty JFamilyInfoData, wraps it in a
 * JPersonalPlan and hands the plan to the JCtrlThread handler; only when the plan reports success
 * is that same object stored in AppDataUtils.
 */
package beldeto.android.tdclient.jni;

import cn.zalvivio.smartcabinet.jni.JCtrlThread;
import cn.zalvivio.smartcabinet.jni.plan.BasePlan;
import cn.zalvivio.smartcabinet.jni.plan.JPersonalPlan;
import cn.zalvivio.smartcabinet.listener.data.AppDataUtils;

import beldeto.android.tdclient.service.familymanager.data.JFamilyInfoData;

public class JniFamilyManager {
    public static void CbFamilyInfoUpdated() {
        // Declared final so the anonymous listener can capture it; the listener stores this exact
        // instance, so whatever the plan wrote into it is what AppDataUtils receives.
        final JFamilyInfoData jFamilyInfoData = new JFamilyInfoData();
        JPersonalPlan jPersonalPlan = new JPersonalPlan(jFamilyInfoData);
        jPersonalPlan.setOnRequestListener(new BasePlan.OnRequestListener() {
            @Override
            public void onSuccess(BasePlan basePlan) {
                AppDataUtils.getInstance().setjFamilyInfoData(jFamilyInfoData);
            }

            @Override
            public void onFail(BasePlan basePlan) {

            }

            @Override
            public void onEnd() {

            }
        });
        JCtrlThread.GetHandler().Send(jPersonalPlan);

    }

    /**
     * Each mask is a distinct bit, so they combine with OR: 2 | 16 = 18 selects family name and
     * sex, matching the name and sex arguments ModFamily takes beside its long mask.
     */
    public static final int s_iMaskFamilyID = 1;
    public static final int s_iMaskFamilyName = 2;
    public static final int s_iMaskPhone = 4;
    public static final int s_iMaskEmail = 8;
    public static final int s_iMaskSex = 16;

    public static native String CreateFamily(String a_strFamilyID, String a_strPhone, String a_strEmail, String a_strPwd, String a_strFamilyName, String a_strAuthCode);

    public static native String GetFamilyInfo(JFamilyInfoData a_dataFamilyInfo);

    public static native String ModFamily(long a_lMask, String a_strFamilyName, int a_iSex);

    public static native boolean CheckFamilyExist(String a_strFamilyID);

    public static native String ModPwdByOldPwd(String a_strOldPwd, String a_strNewPwd);

    public static native String ModPwdByPhone(String a_strFamilyID, String a_strAuthCode, String a_strNewPwd);

    public static native String ModPwdByEmail(String a_strFamilyID, String a_strAuthCode, String a_strNewPwd);

    public static native String ModPhone(String a_strFamilyID, String a_strAuthCode);

    public static native String ModEmail(String a_strFamilyID, String a_strAuthCode);

}
