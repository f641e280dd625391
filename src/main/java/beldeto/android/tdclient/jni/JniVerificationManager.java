/*
 * Declares one native call that sends a verification code, and integer constants 0 to 3 naming its
 * purpose.
 */
package beldeto.android.tdclient.jni;

public class JniVerificationManager {
    public static final int s_iPurposeRegAcc = 0;
    public static final int s_iPurposeModPwd = 1;
    public static final int s_iPurposeModPhone = 2;
    public static final int s_iPurposeModEmail = 3;

    public static native String DispatchVerificationCode(int a_iPurpose, String a_strAccount, int a_iCodeType);
}
