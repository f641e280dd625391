/*
 * Stand-in for libTDClient, the vendor's native client library: each JNI function forwards its
 * call, same name and arguments, to the static method of the same name in the Java stand-in class
 * standin.TDClientStandIn (stubs/java), which does the work. Only the natives that the app calls
 * are here. The headers come from javac -h (target/jni-include).
 */
#include <jni.h>

#include "aldefen_java_jnilink_Jni.h"
#include "aldefen_java_jnilink_Main.h"
#include "beldeto_android_tdclient_jni_JniDevice_SHB1.h"
#include "beldeto_android_tdclient_jni_JniFamilyManager.h"
#include "beldeto_android_tdclient_jni_JniLoginManager.h"
#include "beldeto_android_tdclient_jni_JniNetSwitcher.h"
#include "beldeto_android_tdclient_jni_JniVerificationManager.h"

#define STR "Ljava/lang/String;"
#define FAMILY "Lbeldeto/android/tdclient/service/familymanager/data/JFamilyInfoData;"
#define SHB1 "Lbeldeto/android/tdclient/service/device_shb1/data/"
#define DEVICE SHB1 "JDeviceInfoData;"
#define LIST SHB1 "JDeviceInfoListData;"
#define WORK SHB1 "JWorkInfoData;"
#define CFG SHB1 "JCfgInfoData;"
#define PLAN SHB1 "JPlanInfoData;"
#define STAT SHB1 "JStatisticalInfoData;"

static jclass StandIn(JNIEnv *env)
{
    return (*env)->FindClass(env, "standin/TDClientStandIn");
}

/* calls TDClientStandIn.<name><sig> and returns its result of the given JNI kind */
#define FORWARD(kind, name, sig, ...) \
    (*env)->CallStatic##kind##Method(env, StandIn(env), \
        (*env)->GetStaticMethodID(env, StandIn(env), name, sig), ##__VA_ARGS__)

/* aldefen.java.jnilink.Main */
JNIEXPORT jboolean JNICALL Java_aldefen_java_jnilink_Main_NCInit(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c)
{ return FORWARD(Boolean, "NCInit", "(" STR STR STR ")Z", a, b, c); }

JNIEXPORT jboolean JNICALL Java_aldefen_java_jnilink_Main_NCUnInit(JNIEnv *env, jclass cls)
{ return FORWARD(Boolean, "NCUnInit", "()Z"); }

JNIEXPORT jint JNICALL Java_aldefen_java_jnilink_Main_NCMain(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c)
{ return FORWARD(Int, "NCMain", "(" STR STR STR ")I", a, b, c); }

/* aldefen.java.jnilink.Jni */
JNIEXPORT void JNICALL Java_aldefen_java_jnilink_Jni_JNCApp_1RecvNCEvent(JNIEnv *env, jclass cls, jlong a)
{ FORWARD(Void, "JNCApp_RecvNCEvent", "(J)V", a); }

/* beldeto.android.tdclient.jni.JniNetSwitcher */
JNIEXPORT void JNICALL Java_beldeto_android_tdclient_jni_JniNetSwitcher_ConfigNet(JNIEnv *env, jclass cls, jstring a, jint b, jint c, jint d)
{ FORWARD(Void, "ConfigNet", "(" STR "III)V", a, b, c, d); }

JNIEXPORT void JNICALL Java_beldeto_android_tdclient_jni_JniNetSwitcher_ConfigRedirectSign(JNIEnv *env, jclass cls, jstring a)
{ FORWARD(Void, "ConfigRedirectSign", "(" STR ")V", a); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniNetSwitcher_ConnectInternetServer(JNIEnv *env, jclass cls)
{ return FORWARD(Object, "ConnectInternetServer", "()" STR); }

JNIEXPORT jboolean JNICALL Java_beldeto_android_tdclient_jni_JniNetSwitcher_CheckInternetServerConnected(JNIEnv *env, jclass cls)
{ return FORWARD(Boolean, "CheckInternetServerConnected", "()Z"); }

JNIEXPORT void JNICALL Java_beldeto_android_tdclient_jni_JniNetSwitcher_DisconnectInternetServer(JNIEnv *env, jclass cls)
{ FORWARD(Void, "DisconnectInternetServer", "()V"); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniNetSwitcher_InitRadar(JNIEnv *env, jclass cls)
{ return FORWARD(Object, "InitRadar", "()" STR); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniNetSwitcher_ConnectDevice(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "ConnectDevice", "(" STR STR ")" STR, a, b); }

/* beldeto.android.tdclient.jni.JniLoginManager */
JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniLoginManager_FamilyLogin(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c, jstring d)
{ return FORWARD(Object, "FamilyLogin", "(" STR STR STR STR ")" STR, a, b, c, d); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniLoginManager_Logout(JNIEnv *env, jclass cls)
{ return FORWARD(Object, "Logout", "()" STR); }

/* beldeto.android.tdclient.jni.JniVerificationManager */
JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniVerificationManager_DispatchVerificationCode(JNIEnv *env, jclass cls, jint a, jstring b, jint c)
{ return FORWARD(Object, "DispatchVerificationCode", "(I" STR "I)" STR, a, b, c); }

/* beldeto.android.tdclient.jni.JniFamilyManager */
JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniFamilyManager_CreateFamily(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c, jstring d, jstring e, jstring f)
{ return FORWARD(Object, "CreateFamily", "(" STR STR STR STR STR STR ")" STR, a, b, c, d, e, f); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniFamilyManager_GetFamilyInfo(JNIEnv *env, jclass cls, jobject a)
{ return FORWARD(Object, "GetFamilyInfo", "(" FAMILY ")" STR, a); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniFamilyManager_ModFamily(JNIEnv *env, jclass cls, jlong a, jstring b, jint c)
{ return FORWARD(Object, "ModFamily", "(J" STR "I)" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniFamilyManager_ModPwdByPhone(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c)
{ return FORWARD(Object, "ModPwdByPhone", "(" STR STR STR ")" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniFamilyManager_ModPwdByEmail(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c)
{ return FORWARD(Object, "ModPwdByEmail", "(" STR STR STR ")" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniFamilyManager_ModPhone(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "ModPhone", "(" STR STR ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniFamilyManager_ModEmail(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "ModEmail", "(" STR STR ")" STR, a, b); }

/* beldeto.android.tdclient.jni.JniDevice_SHB1 */
JNIEXPORT void JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_RDSearch(JNIEnv *env, jclass cls)
{ FORWARD(Void, "RDSearch", "()" "V"); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_GetDeviceInfoList(JNIEnv *env, jclass cls, jobject a)
{ return FORWARD(Object, "GetDeviceInfoList", "(" LIST ")" STR, a); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_GetDeviceInfo(JNIEnv *env, jclass cls, jstring a, jobject b)
{ return FORWARD(Object, "GetDeviceInfo", "(" STR DEVICE ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_SetFamily(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "SetFamily", "(" STR STR ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_ResetDevice(JNIEnv *env, jclass cls, jstring a)
{ return FORWARD(Object, "ResetDevice", "(" STR ")" STR, a); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_StartAuto(JNIEnv *env, jclass cls, jstring a)
{ return FORWARD(Object, "StartAuto", "(" STR ")" STR, a); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_StartManual(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "StartManual", "(" STR STR ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_StartPlan(JNIEnv *env, jclass cls, jstring a)
{ return FORWARD(Object, "StartPlan", "(" STR ")" STR, a); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_Stop(JNIEnv *env, jclass cls, jstring a)
{ return FORWARD(Object, "Stop", "(" STR ")" STR, a); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_GetWorkInfo(JNIEnv *env, jclass cls, jstring a, jobject b)
{ return FORWARD(Object, "GetWorkInfo", "(" STR WORK ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_GetCfgInfo(JNIEnv *env, jclass cls, jstring a, jobject b)
{ return FORWARD(Object, "GetCfgInfo", "(" STR CFG ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_SetCfgInfo(JNIEnv *env, jclass cls, jstring a, jint b, jint c, jstring d)
{ return FORWARD(Object, "SetCfgInfo", "(" STR "II" STR ")" STR, a, b, c, d); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_GetPlanInfo(JNIEnv *env, jclass cls, jstring a, jobject b)
{ return FORWARD(Object, "GetPlanInfo", "(" STR PLAN ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_SetPlanInfo(JNIEnv *env, jclass cls, jstring a, jint b, jstring c, jstring d, jstring e, jstring f, jstring g, jstring h, jstring i, jstring j)
{ return FORWARD(Object, "SetPlanInfo", "(" STR "I" STR STR STR STR STR STR STR STR ")" STR, a, b, c, d, e, f, g, h, i, j); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_ClearStatisticalInfo(JNIEnv *env, jclass cls, jstring a)
{ return FORWARD(Object, "ClearStatisticalInfo", "(" STR ")" STR, a); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_GetStatisticalInfo(JNIEnv *env, jclass cls, jstring a, jobject b)
{ return FORWARD(Object, "GetStatisticalInfo", "(" STR STAT ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWGetDeviceInfo(JNIEnv *env, jclass cls, jstring a, jstring b, jobject c)
{ return FORWARD(Object, "HWGetDeviceInfo", "(" STR STR DEVICE ")" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWSetFamily(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c)
{ return FORWARD(Object, "HWSetFamily", "(" STR STR STR ")" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWResetDevice(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "HWResetDevice", "(" STR STR ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWStartAuto(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "HWStartAuto", "(" STR STR ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWStartManual(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c)
{ return FORWARD(Object, "HWStartManual", "(" STR STR STR ")" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWStartPlan(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "HWStartPlan", "(" STR STR ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWStop(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "HWStop", "(" STR STR ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWGetWorkInfo(JNIEnv *env, jclass cls, jstring a, jstring b, jobject c)
{ return FORWARD(Object, "HWGetWorkInfo", "(" STR STR WORK ")" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWGetCfgInfo(JNIEnv *env, jclass cls, jstring a, jstring b, jobject c)
{ return FORWARD(Object, "HWGetCfgInfo", "(" STR STR CFG ")" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWSetCfgInfo(JNIEnv *env, jclass cls, jstring a, jstring b, jint c, jint d, jstring e)
{ return FORWARD(Object, "HWSetCfgInfo", "(" STR STR "II" STR ")" STR, a, b, c, d, e); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWGetPlanInfo(JNIEnv *env, jclass cls, jstring a, jstring b, jobject c)
{ return FORWARD(Object, "HWGetPlanInfo", "(" STR STR PLAN ")" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWSetPlanInfo(JNIEnv *env, jclass cls, jstring a, jstring b, jint c, jstring d, jstring e, jstring f, jstring g, jstring h, jstring i, jstring j, jstring k)
{ return FORWARD(Object, "HWSetPlanInfo", "(" STR STR "I" STR STR STR STR STR STR STR STR ")" STR, a, b, c, d, e, f, g, h, i, j, k); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWSetTime(JNIEnv *env, jclass cls, jstring a, jstring b, jint c)
{ return FORWARD(Object, "HWSetTime", "(" STR STR "I)" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWClearStatisticalInfo(JNIEnv *env, jclass cls, jstring a, jstring b)
{ return FORWARD(Object, "HWClearStatisticalInfo", "(" STR STR ")" STR, a, b); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWGetStatisticalInfo(JNIEnv *env, jclass cls, jstring a, jstring b, jobject c)
{ return FORWARD(Object, "HWGetStatisticalInfo", "(" STR STR STAT ")" STR, a, b, c); }

JNIEXPORT jstring JNICALL Java_beldeto_android_tdclient_jni_JniDevice_1SHB1_HWConfigDevice(JNIEnv *env, jclass cls, jstring a, jstring b, jstring c, jstring d, jstring e)
{ return FORWARD(Object, "HWConfigDevice", "(" STR STR STR STR STR ")" STR, a, b, c, d, e); }
