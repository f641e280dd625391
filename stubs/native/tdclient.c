/*
 * Stand-in for libTDClient, the vendor's native client library: each JNI function forwards its
 * call, same name and arguments, to the static method of the same name in the Java stand-in class
 * standin.TDClientStandIn (stubs/java), which does the work. Only the natives that the app calls
 * are here. The headers come from javac -h (target/jni-include).
 */
#include <jni.h>

#include "aldefen_java_jnilink_Jni.h"
#include "aldefen_java_jnilink_Main.h"
#include "beldeto_android_tdclient_jni_JniNetSwitcher.h"

#define STR "Ljava/lang/String;"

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
