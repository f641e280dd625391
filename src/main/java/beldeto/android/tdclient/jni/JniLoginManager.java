/*
 * Keeps a family account logged in, using static credentials and a static logged-in flag shared by
 * every caller. KeepFamilyLogin checks the server link, validates the stored credentials,
 * reconnects with the family ID as redirect sign, then calls the native FamilyLogin, returning an
 * empty String on success or an error text.
 */
package beldeto.android.tdclient.jni;

import cn.zalvivio.smartcabinet.utils.Mlog;

public class JniLoginManager {
    public static final int s_iReasonConflict = 0;
    public static final int s_iReasonError = 1;
    public static final int s_iReasonDelete = 2;

    public static boolean s_bLogined = false;
    public static String s_strFamilyID = "";
    public static String s_strPhone = "";
    public static String s_strEmail = "";
    public static String s_strFamilyPwd = "";

    public static void CbBeenLogout(int a_iReason) {
    }

    public static String KeepFamilyLogin() {
        // A lost server link clears the flag first, so a stale true cannot skip the relogin below.
        if (!JniNetSwitcher.CheckInternetServerConnected()) {
            s_bLogined = false;
        }

        String strErr = "";
        // The do/while(false) block lets each failed check break out with its error set;
        // s_bLogined becomes true only when every step passes.
        do {
            if (s_bLogined) {
                break;
            }

            // Nulls become empty strings so the length checks below cannot throw.
            if (s_strFamilyID == null) {
                s_strFamilyID = "";
            }
            if (s_strPhone == null) {
                s_strPhone = "";
            }
            if (s_strEmail == null) {
                s_strEmail = "";
            }
            if (s_strFamilyPwd == null) {
                s_strFamilyPwd = "";
            }

            if (s_strFamilyID.length() == 0 && s_strPhone.length() == 0 && s_strEmail.length() == 0) {
                strErr = "No family-id or phone or email";
                break;
            }
            if (s_strFamilyPwd.length() == 0) {
                strErr = "No pwd";
                break;
            }

            // Disconnecting first matters: KeepConnectInternetServer returns at once on a live
            // connection without applying the new redirect sign.
            JniNetSwitcher.DisconnectInternetServer();
            strErr = JniNetSwitcher.KeepConnectInternetServer(s_strFamilyID);
            if (strErr != null && strErr.length() > 0) {
                Mlog.e("KeepConnectInternetServer");
                break;
            }

            strErr = FamilyLogin(s_strFamilyID, s_strPhone, s_strEmail, s_strFamilyPwd);
            if (strErr != null && strErr.length() > 0) {
                Mlog.e("FamilyLogin");
                break;
            }

            s_bLogined = true;
            strErr = "";
        }
        while (false);

        return strErr;
    }

    public static native String FamilyLogin(String a_strFamilyID, String a_strPhone, String a_strEmail, String a_strPwd);

    public static native String Logout();

}
