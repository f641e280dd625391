/*
 * Declares the Java side of a native device interface: static methods with no body whose names
 * mark them as callbacks, plus native commands that configure, reset, rename, start and stop a
 * device, manage its timer and query its info. Most commands come in two forms, one addressing the
 * device by ID alone and an HW-prefixed one that also takes the device IP, while RDSearch takes no
 * arguments.
 */
package beldeto.android.tdclient.jni;

import beldeto.android.tdclient.service.device_st01.data.JDeviceInfoData;
import beldeto.android.tdclient.service.device_st01.data.JDeviceInfoListData;
import beldeto.android.tdclient.service.device_st01.data.JHWDeviceInfoData;
import beldeto.android.tdclient.service.device_st01.data.JRDFoundData;
import beldeto.android.tdclient.service.device_st01.data.JTimerInfoData;

public class JniDevice_ST01 {
    public static void CbDeviceInfoUpdated(String a_strDeviceID) {
    }

    public static void CbDeviceInfoListUpdated() {
    }

    public static void CbTimerInfoUpdated(String a_strDeviceID) {
    }

    public static void HWCbUpdated(String a_strDeviceID, JHWDeviceInfoData a_dataHWDeviceInfo) {
    }

    public static void HWCbTimerUpdated(String a_strDeviceID, JTimerInfoData a_dataTimerInfo) {
    }

    public static void RDCbFound(JRDFoundData a_dataRDFound) {
    }

    /**
     * Every command here returns a String; the login and network wrappers in this package treat a
     * null or empty String from their own natives as success and anything else as error text.
     */
    public static native String ConfigDevice(String a_strDeviceID, String a_strDeviceName, String a_strFamilyID, String a_strFamilyPwd);

    public static native String ResetDevice(String a_strDeviceID);

    public static native String SetFamily(String a_strDeviceID, String a_strFamilyID);

    public static native String SetDeviceName(String a_strDeviceID, String a_strDeviceName);

    public static native String Start(String a_strDeviceID, int a_iLightSeq);

    public static native String Stop(String a_strDeviceID);

    /**
     * Queries take a caller-created object from the device_st01 data package beside the device ID,
     * rather than returning such an object.
     */
    public static native String GetDeviceInfo(String a_strDeviceID, JDeviceInfoData a_dataDeviceInfo);

    public static native String GetDeviceInfoList(JDeviceInfoListData a_dataDeviceInfoList);

    /**
     * The timer window is passed as two long values after an enable flag, and setting, starting
     * and stopping the timer are separate calls.
     */
    public static native String SetTimerInfo(String a_strDeviceID, boolean a_bEnable, long a_lStartTime, long a_lEndTime);

    public static native String StartTimer(String a_strDeviceID);

    public static native String StopTimer(String a_strDeviceID);

    public static native String GetTimerInfo(String a_strDeviceID, JTimerInfoData a_dataTimerInfo);

    /**
     * The HW forms mirror the ID-only commands with the device IP added after the ID;
     * GetDeviceInfoList has no HW counterpart, and HWSetTime has no ID-only counterpart.
     */
    public static native String HWConfigDevice(String a_strDeviceID, String a_strDeviceIP, String a_strDeviceName, String a_strFamilyID, String a_strFamilyPwd);

    public static native String HWResetDevice(String a_strDeviceID, String a_strDeviceIP);

    public static native String HWSetFamily(String a_strDeviceID, String a_strDeviceIP, String a_strFamilyID);

    public static native String HWSetDeviceName(String a_strDeviceID, String a_strDeviceIP, String a_strDeviceName);

    public static native String HWStart(String a_strDeviceID, String a_strDeviceIP, int a_iLightSeq);

    public static native String HWStop(String a_strDeviceID, String a_strDeviceIP);

    public static native String HWGetDeviceInfo(String a_strDeviceID, String a_strDeviceIP, JDeviceInfoData a_dataDeviceInfo);

    public static native String HWSetTimerInfo(String a_strDeviceID, String a_strDeviceIP, boolean a_bEnable, long a_lStartTime, long a_lEndTime);

    public static native String HWStartTimer(String a_strDeviceID, String a_strDeviceIP);

    public static native String HWStopTimer(String a_strDeviceID, String a_strDeviceIP);

    public static native String HWGetTimerInfo(String a_strDeviceID, String a_strDeviceIP, JTimerInfoData a_dataTimerInfo);

    public static native String HWSetTime(String a_strDeviceID, String a_strDeviceIP);

    public static native void RDSearch();
}
