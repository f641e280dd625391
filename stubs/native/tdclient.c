/*
 * Stand-in for libTDClient, the vendor's native client library: each JNI function forwards its
 * call, same name and arguments, to the static method of the same name in the Java stand-in class
 * standin.TDClientStandIn (stubs/java), which does the work. Only the natives that the app calls
 * are here. The headers come from javac -h (target/jni-include).
 */
#include <jni.h>

#include "aldefen_java_jnilink_Jni.h"
#include "aldefen_java_jnilink_Main.h"
#include "beldeto_android_tdclient_jni_JniFamilyManager.h"
#include "beldeto_android_tdclient_jni_JniLoginManager.h"
#include "beldeto_android_tdclient_jni_JniNetSwitcher.h"
#include "beldeto_android_tdclient_jni_JniVerificationManager.h"

#define STR "Ljava/lang/String;"
#define FAMILY "Lbeldeto/android/tdclient/service/familymanager/data/JFamilyInfoData;"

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
