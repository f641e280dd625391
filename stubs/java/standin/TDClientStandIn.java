package standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import aldefen.java.app.JNCApp;
import beldeto.android.tdclient.jni.JniFamilyManager;
import beldeto.android.tdclient.jni.JniVerificationManager;
import beldeto.android.tdclient.service.familymanager.data.JFamilyInfoData;

/**
 * Stand-in for the vendor's native client library libTDClient, the cloud server behind it and the
 * cabinets it reaches: everything is kept in memory, in this process, with no network. Each JNI
 * function of stubs/native/tdclient.c forwards its call, same name and arguments, to the static
 * method of the same name here.
 *
 * Pushes go through the core's event pump: NCInit builds the JNCApp class named in its class
 * config, QueueEvent queues a callback and calls QueueActive, and JNCApp_RecvNCEvent runs the
 * queued callbacks on the thread that pumps the app (the app's control thread).
 *
 * The server keeps accounts, the verification codes it has sent (printed to standard output, its
 * "SMS/mail", and readable through SentCode) and the logged-in account. Failures are the $Err$
 * strings that the app maps to its messages.
 */
public class TDClientStandIn {
    static final String s_strErrNoServer = "$Err$CommunicationException";
    static final String s_strErrNoLogin = "$Err$BreakNet";

    private static class Account {
        String m_strFamilyID;
        String m_strPhone;
        String m_strEmail;
        String m_strPwd;
        String m_strName;
        int m_iSex = JFamilyInfoData.s_iSex_Unknow;
    }

    private static class Code {
        String m_strAccount;
        int m_iPurpose;
        String m_strCode;
    }

    private static JNCApp s_app = null;
    private static long s_lLastHandle = 0;
    private static final ArrayDeque<Runnable> s_queEvents = new ArrayDeque<Runnable>();

    private static String s_strServerHost = null;
    private static boolean s_bServerConnected = false;
    private static final ArrayList<Account> s_listAccounts = new ArrayList<Account>();
    private static final ArrayList<Code> s_listCodes = new ArrayList<Code>();
    private static final Random s_random = new Random();
    private static int s_iLastFamilyID = 100000;
    private static Account s_accLogined = null;

    /*************************************** core (Main, Jni) ***************************************/

    public static synchronized boolean NCInit(String a_strMainDll, String a_strClassConfig, String a_strAppParam) {
        JNCApp app = BuildApp(a_strClassConfig);
        if (app == null) {
            return false;
        }
        s_app = app;
        return true;
    }

    public static synchronized boolean NCUnInit() {
        if (s_app != null) {
            s_app.UnInitNCApp();
            s_app = null;
        }
        s_queEvents.clear();
        return true;
    }

    public static int NCMain(String a_strMainDll, String a_strClassConfig, String a_strAppParam) {
        JNCApp app = BuildApp(a_strClassConfig);
        System.out.println("TDClient stand-in: NCMain(" + a_strMainDll + ") " + (app == null ? "init failed" : "init, uninit"));
        if (app == null) {
            return 1;
        }
        app.UnInitNCApp();
        return 0;
    }

    /**
     * The class config is "JNCApp <class name with '/'>"; an empty config builds a plain JNCApp.
     * Returns null when the class can't be built or its InitNCApp fails.
     */
    private static JNCApp BuildApp(String a_strClassConfig) {
        String[] arrStrConfig = a_strClassConfig.trim().split("\\s+");
        try {
            long lHandle;
            synchronized (TDClientStandIn.class) {
                lHandle = ++s_lLastHandle;
            }
            JNCApp app;
            if (arrStrConfig.length == 2 && arrStrConfig[0].equals("JNCApp")) {
                app = (JNCApp) Class.forName(arrStrConfig[1].replace('/', '.')).getConstructor(long.class).newInstance(lHandle);
            } else {
                app = new JNCApp(lHandle);
            }
            return app.InitNCApp().GetErrCode().equals("") ? app : null;
        } catch (ReflectiveOperationException | ClassCastException a_ex) {
            a_ex.printStackTrace();
            return null;
        }
    }

    public static void JNCApp_RecvNCEvent(long a_lNCApp) {
        while (true) {
            Runnable event;
            synchronized (TDClientStandIn.class) {
                event = s_queEvents.poll();
            }
            if (event == null) {
                return;
            }
            event.run();
        }
    }

    /**
     * Queues a callback for the app's thread, as the core does when something changes.
     */
    public static void QueueEvent(Runnable a_event) {
        JNCApp app;
        synchronized (TDClientStandIn.class) {
            app = s_app;
            if (app == null) {
                return;
            }
            s_queEvents.add(a_event);
        }
        app.QueueActive();
    }

    /*************************************** JniNetSwitcher ***************************************/

    public static synchronized void ConfigNet(String a_strServerIP, int a_iPort, int a_iTimeout, int a_iRetry) {
        s_strServerHost = a_strServerIP;
    }

    public static synchronized void ConfigRedirectSign(String a_strRedirectSign) {
    }

    public static synchronized String ConnectInternetServer() {
        if (s_strServerHost == null) {
            return s_strErrNoServer;
        }
        s_bServerConnected = true;
        return "";
    }

    public static synchronized boolean CheckInternetServerConnected() {
        return s_bServerConnected;
    }

    public static synchronized void DisconnectInternetServer() {
        s_bServerConnected = false;
        s_accLogined = null;
    }

    /*************************************** cloud server: accounts ***************************************/

    public static synchronized String FamilyLogin(String a_strFamilyID, String a_strPhone, String a_strEmail, String a_strPwd) {
        if (!s_bServerConnected) {
            return s_strErrNoServer;
        }
        for (Account account : s_listAccounts) {
            boolean bAccount = a_strFamilyID.equals(account.m_strFamilyID) || IsAccount(account, a_strPhone, a_strEmail);
            if (bAccount && account.m_strPwd.equals(a_strPwd)) {
                s_accLogined = account;
                return "";
            }
        }
        return "$Err$IDOrPwdWrong";
    }

    public static synchronized String Logout() {
        s_accLogined = null;
        return "";
    }

    public static synchronized String DispatchVerificationCode(int a_iPurpose, String a_strAccount, int a_iCodeType) {
        if (!s_bServerConnected) {
            return s_strErrNoServer;
        }
        TakeCode(a_strAccount, a_iPurpose, null);
        Code code = new Code();
        code.m_strAccount = a_strAccount;
        code.m_iPurpose = a_iPurpose;
        code.m_strCode = String.format("%06d", s_random.nextInt(1000000));
        s_listCodes.add(code);
        System.out.println("TDClient stand-in: verification code " + code.m_strCode + " for " + a_strAccount + " (purpose " + a_iPurpose + ")");
        return "";
    }

    /**
     * The code last sent to an account for a purpose and not used yet, or null: what its owner
     * reads in the message.
     */
    public static synchronized String SentCode(String a_strAccount, int a_iPurpose) {
        for (Code code : s_listCodes) {
            if (code.m_strAccount.equals(a_strAccount) && code.m_iPurpose == a_iPurpose) {
                return code.m_strCode;
            }
        }
        return null;
    }

    /**
     * Uses up the code sent to the account for the purpose; false when there is none or it is not
     * a_strCode (null takes any).
     */
    private static boolean TakeCode(String a_strAccount, int a_iPurpose, String a_strCode) {
        for (Iterator<Code> it = s_listCodes.iterator(); it.hasNext(); ) {
            Code code = it.next();
            if (code.m_strAccount.equals(a_strAccount) && code.m_iPurpose == a_iPurpose) {
                if (a_strCode != null && !a_strCode.equals(code.m_strCode)) {
                    return false;
                }
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static boolean IsAccount(Account a_account, String a_strPhone, String a_strEmail) {
        return (a_strPhone.length() > 0 && a_strPhone.equals(a_account.m_strPhone))
                || (a_strEmail.length() > 0 && a_strEmail.equals(a_account.m_strEmail));
    }

    private static Account FindAccount(String a_strPhone, String a_strEmail) {
        for (Account account : s_listAccounts) {
            if (IsAccount(account, a_strPhone, a_strEmail)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Registers the phone or the email, checked against the registration code sent to it (the
     * last argument), and assigns the family ID.
     */
    public static synchronized String CreateFamily(String a_strFamilyID, String a_strPhone, String a_strEmail, String a_strPwd, String a_strFamilyName, String a_strCode) {
        if (!s_bServerConnected) {
            return s_strErrNoServer;
        }
        if (FindAccount(a_strPhone, "") != null) {
            return "$Err$DblPhone";
        }
        if (FindAccount("", a_strEmail) != null) {
            return "$Err$DblEmail";
        }
        if (!TakeCode(a_strPhone.length() > 0 ? a_strPhone : a_strEmail, JniVerificationManager.s_iPurposeRegAcc, a_strCode)) {
            return "$Err$VerCodeWrong";
        }
        Account account = new Account();
        account.m_strFamilyID = String.valueOf(++s_iLastFamilyID);
        account.m_strPhone = a_strPhone;
        account.m_strEmail = a_strEmail;
        account.m_strPwd = a_strPwd;
        account.m_strName = a_strFamilyName;
        s_listAccounts.add(account);
        return "";
    }

    private static String CheckLogin() {
        if (!s_bServerConnected) {
            return s_strErrNoServer;
        }
        return s_accLogined == null ? s_strErrNoLogin : "";
    }

    public static synchronized String GetFamilyInfo(JFamilyInfoData a_dataFamilyInfo) {
        String strErr = CheckLogin();
        if (strErr.length() == 0) {
            a_dataFamilyInfo.SetData(s_accLogined.m_strFamilyID, s_accLogined.m_strName, s_accLogined.m_strPhone, s_accLogined.m_strEmail, s_accLogined.m_iSex);
        }
        return strErr;
    }

    public static synchronized String ModFamily(long a_lMask, String a_strFamilyName, int a_iSex) {
        String strErr = CheckLogin();
        if (strErr.length() == 0) {
            if ((a_lMask & JniFamilyManager.s_iMaskFamilyName) != 0) {
                s_accLogined.m_strName = a_strFamilyName;
            }
            if ((a_lMask & JniFamilyManager.s_iMaskSex) != 0) {
                s_accLogined.m_iSex = a_iSex;
            }
            QueueEvent(JniFamilyManager::CbFamilyInfoUpdated);
        }
        return strErr;
    }

    public static synchronized String ModPwdByPhone(String a_strPhone, String a_strCode, String a_strNewPwd) {
        return ModPwd(FindAccount(a_strPhone, ""), a_strPhone, a_strCode, a_strNewPwd);
    }

    public static synchronized String ModPwdByEmail(String a_strEmail, String a_strCode, String a_strNewPwd) {
        return ModPwd(FindAccount("", a_strEmail), a_strEmail, a_strCode, a_strNewPwd);
    }

    private static String ModPwd(Account a_account, String a_strAccount, String a_strCode, String a_strNewPwd) {
        if (!s_bServerConnected) {
            return s_strErrNoServer;
        }
        if (a_account == null) {
            return "$Err$IDOrPwdWrong";
        }
        if (!TakeCode(a_strAccount, JniVerificationManager.s_iPurposeModPwd, a_strCode)) {
            return "$Err$VerCodeWrong";
        }
        a_account.m_strPwd = a_strNewPwd;
        return "";
    }

    public static synchronized String ModPhone(String a_strPhone, String a_strCode) {
        String strErr = CheckLogin();
        if (strErr.length() > 0) {
            return strErr;
        }
        if (FindAccount(a_strPhone, "") != null) {
            return "$Err$DblPhone";
        }
        if (!TakeCode(a_strPhone, JniVerificationManager.s_iPurposeModPhone, a_strCode)) {
            return "$Err$VerCodeWrong";
        }
        s_accLogined.m_strPhone = a_strPhone;
        QueueEvent(JniFamilyManager::CbFamilyInfoUpdated);
        return "";
    }

    public static synchronized String ModEmail(String a_strEmail, String a_strCode) {
        String strErr = CheckLogin();
        if (strErr.length() > 0) {
            return strErr;
        }
        if (FindAccount("", a_strEmail) != null) {
            return "$Err$DblEmail";
        }
        if (!TakeCode(a_strEmail, JniVerificationManager.s_iPurposeModEmail, a_strCode)) {
            return "$Err$VerCodeWrong";
        }
        s_accLogined.m_strEmail = a_strEmail;
        QueueEvent(JniFamilyManager::CbFamilyInfoUpdated);
        return "";
    }
}
