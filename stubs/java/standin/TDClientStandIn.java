package standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import aldefen.java.app.JNCApp;
import beldeto.android.tdclient.jni.JniDevice_SHB1;
import beldeto.android.tdclient.jni.JniFamilyManager;
import beldeto.android.tdclient.jni.JniNetSwitcher;
import beldeto.android.tdclient.jni.JniVerificationManager;
import beldeto.android.tdclient.service.device_shb1.data.JCfgInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JDeviceInfoListData;
import beldeto.android.tdclient.service.device_shb1.data.JHWDeviceInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JPlanInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JRDFoundData;
import beldeto.android.tdclient.service.device_shb1.data.JStatisticalInfoData;
import beldeto.android.tdclient.service.device_shb1.data.JWorkInfoData;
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
 *
 * The cabinets that exist are named by the system property tdclient.cabinets (IDs separated by
 * commas, two by default). A radar search finds every one in range (those tdclient.radar names,
 * all while it is unset); ConnectDevice links one directly; HWConfigDevice joins it to a Wi-Fi and
 * binds it to a family, so it is online in that family's list. Cloud calls need the server, a
 * login and a cabinet of the logged-in family; HW calls need a direct link.
 */
public class TDClientStandIn {
    static final String s_strErrNoServer = "$Err$CommunicationException";
    static final String s_strErrNoLogin = "$Err$BreakNet";
    static final String s_strErrOffline = "$Err$Offline";
    public static final String s_strCabinetsProperty = "tdclient.cabinets";
    public static final String s_strRadarProperty = "tdclient.radar";
    /**
     * Function letters: A deodorant, B sterilize, C air dry, D hot dry, E incense.
     */
    static final String s_strFunctions = "ABCDE";
    static final String s_strAutoFunctions = "D";
    static final int s_iRoomTemperature = 25;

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

    private static class Cabinet {
        final String m_strID;
        final String m_strIP;
        final String m_strMac;
        String m_strFamilyID = "";
        String m_strWifi;
        boolean m_bLinked;
        int m_iTimeZone;
        int m_iWorkMode;
        String m_strFunctions;
        long m_lStartTime;
        int m_iBrightness;
        int m_iHottest;
        String m_strRegion;
        JPlanInfoData m_plan;
        final long[] m_arrCounts = new long[s_strFunctions.length()];

        Cabinet(String a_strID, int a_iIndex) {
            m_strID = a_strID;
            m_strIP = "192.168.1." + (100 + a_iIndex);
            m_strMac = String.format("5C:CF:7F:00:00:%02X", a_iIndex);
            Reset();
        }

        /**
         * Factory state: no Wi-Fi, no link, standing by, default config, empty day plan, no
         * statistics. The family it is bound to stays.
         */
        void Reset() {
            String strHours = "000000000000000000000000";
            m_strWifi = "";
            m_bLinked = false;
            m_iWorkMode = JWorkInfoData.s_iWorkMode_Standby;
            m_strFunctions = "";
            m_iBrightness = 50;
            m_iHottest = 40;
            m_strRegion = "";
            m_plan = new JPlanInfoData(JPlanInfoData.s_iPlanMode_Day, strHours, strHours, strHours, strHours, strHours, strHours, strHours, strHours);
            Arrays.fill(m_arrCounts, 0);
        }

        boolean IsOnline() {
            return m_strWifi.length() > 0;
        }
    }

    private interface Action {
        void Run(Cabinet a_cabinet);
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
    private static final LinkedHashMap<String, Cabinet> s_mapCabinets = new LinkedHashMap<String, Cabinet>();
    private static int s_iLastCabinet = 0;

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

    /*************************************** cabinets ***************************************/

    /**
     * The cabinets named by the setting; ones it no longer names are gone, new ones come from the
     * factory.
     */
    private static Map<String, Cabinet> Cabinets() {
        List<String> listIDs = Arrays.asList(System.getProperty(s_strCabinetsProperty, "SHB1-0001,SHB1-0002").trim().split("\\s*,\\s*"));
        s_mapCabinets.keySet().retainAll(listIDs);
        for (String strID : listIDs) {
            if (strID.length() > 0 && !s_mapCabinets.containsKey(strID)) {
                s_mapCabinets.put(strID, new Cabinet(strID, ++s_iLastCabinet));
            }
        }
        return s_mapCabinets;
    }

    /**
     * A cloud call: the server connected, a login, a cabinet of the logged-in family, online when
     * a_bOnline.
     */
    private static String OnCloud(String a_strDeviceID, boolean a_bOnline, Action a_action) {
        String strErr = CheckLogin();
        if (strErr.length() > 0) {
            return strErr;
        }
        Cabinet cabinet = Cabinets().get(a_strDeviceID);
        if (cabinet == null || !cabinet.m_strFamilyID.equals(s_accLogined.m_strFamilyID)) {
            return "$Err$Forbidden";
        }
        if (a_bOnline && !cabinet.IsOnline()) {
            return s_strErrOffline;
        }
        a_action.Run(cabinet);
        return "";
    }

    /**
     * A HW call, over the direct link to the cabinet.
     */
    private static String OnLink(String a_strDeviceID, Action a_action) {
        Cabinet cabinet = Cabinets().get(a_strDeviceID);
        if (cabinet == null || !cabinet.m_bLinked) {
            return s_strErrOffline;
        }
        a_action.Run(cabinet);
        return "";
    }

    private static void FillWork(Cabinet a_cabinet, JWorkInfoData a_data) {
        boolean bRunning = a_cabinet.m_iWorkMode != JWorkInfoData.s_iWorkMode_Standby;
        int iPercent = bRunning ? (int) Math.min(100, (System.currentTimeMillis() - a_cabinet.m_lStartTime) / 1000) : 0;
        int iTemperature = bRunning && a_cabinet.m_strFunctions.indexOf('D') >= 0 ? a_cabinet.m_iHottest : s_iRoomTemperature;
        a_data.SetData(a_cabinet.m_iWorkMode, a_cabinet.m_strFunctions, iPercent, iTemperature, false);
    }

    private static void FillCfg(Cabinet a_cabinet, JCfgInfoData a_data) {
        a_data.SetData(a_cabinet.m_iBrightness, a_cabinet.m_iHottest, a_cabinet.m_strRegion);
    }

    private static void FillPlan(Cabinet a_cabinet, JPlanInfoData a_data) {
        JPlanInfoData plan = a_cabinet.m_plan;
        a_data.SetData(plan.m_iPlanMode, plan.m_strDay, plan.m_strMonday, plan.m_strTuesday, plan.m_strWednesday,
                plan.m_strThursday, plan.m_strFriday, plan.m_strSaturday, plan.m_strSunday);
    }

    private static void FillStatistical(Cabinet a_cabinet, JStatisticalInfoData a_data) {
        long[] arrCounts = a_cabinet.m_arrCounts;
        a_data.SetData(arrCounts[0], arrCounts[3], arrCounts[1], arrCounts[2], arrCounts[4]);
    }

    private static void PushWork(Cabinet a_cabinet, boolean a_bDirect) {
        final String strID = a_cabinet.m_strID;
        final JWorkInfoData data = new JWorkInfoData();
        FillWork(a_cabinet, data);
        QueueEvent(a_bDirect ? () -> JniDevice_SHB1.HWCbWorkUpdated(strID, data) : () -> JniDevice_SHB1.CbWorkInfoUpdated(strID));
    }

    private static void PushStatistical(Cabinet a_cabinet, boolean a_bDirect) {
        final String strID = a_cabinet.m_strID;
        final JStatisticalInfoData data = new JStatisticalInfoData();
        FillStatistical(a_cabinet, data);
        QueueEvent(a_bDirect ? () -> JniDevice_SHB1.HWCbStatisticalUpdated(strID, data) : () -> JniDevice_SHB1.CbStatisticalInfoUpdated(strID));
    }

    private static void PushDeviceList() {
        QueueEvent(JniDevice_SHB1::CbDeviceInfoListUpdated);
    }

    /**
     * Starts the functions (letters A-E) in a mode; each start counts its functions.
     */
    private static void Start(Cabinet a_cabinet, int a_iWorkMode, String a_strFunctions, boolean a_bDirect) {
        a_cabinet.m_iWorkMode = a_iWorkMode;
        a_cabinet.m_strFunctions = a_strFunctions;
        a_cabinet.m_lStartTime = System.currentTimeMillis();
        for (char cFunction : a_strFunctions.toCharArray()) {
            int iIndex = s_strFunctions.indexOf(cFunction);
            if (iIndex >= 0) {
                a_cabinet.m_arrCounts[iIndex]++;
            }
        }
        PushWork(a_cabinet, a_bDirect);
        PushStatistical(a_cabinet, a_bDirect);
    }

    /**
     * The plan's letter for the current hour; the plan is kept in UTC. "" when that hour is off.
     */
    private static String PlanFunctions(Cabinet a_cabinet) {
        JPlanInfoData plan = a_cabinet.m_plan;
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        String[] arrStrWeek = {plan.m_strMonday, plan.m_strTuesday, plan.m_strWednesday, plan.m_strThursday, plan.m_strFriday, plan.m_strSaturday, plan.m_strSunday};
        String strHours = plan.m_iPlanMode == JPlanInfoData.s_iPlanMode_Week ? arrStrWeek[(utc.get(Calendar.DAY_OF_WEEK) + 5) % 7] : plan.m_strDay;
        String strLetter = strHours != null && strHours.length() == 24 ? strHours.substring(utc.get(Calendar.HOUR_OF_DAY), utc.get(Calendar.HOUR_OF_DAY) + 1) : "";
        return s_strFunctions.contains(strLetter) ? strLetter : "";
    }

    private static void Stop(Cabinet a_cabinet, boolean a_bDirect) {
        a_cabinet.m_iWorkMode = JWorkInfoData.s_iWorkMode_Standby;
        a_cabinet.m_strFunctions = "";
        PushWork(a_cabinet, a_bDirect);
    }

    private static void SetCfg(Cabinet a_cabinet, int a_iBrightness, int a_iHottest, String a_strRegion, boolean a_bDirect) {
        a_cabinet.m_iBrightness = a_iBrightness;
        a_cabinet.m_iHottest = a_iHottest;
        a_cabinet.m_strRegion = a_strRegion;
        final String strID = a_cabinet.m_strID;
        final JCfgInfoData data = new JCfgInfoData();
        FillCfg(a_cabinet, data);
        QueueEvent(a_bDirect ? () -> JniDevice_SHB1.HWCbCfgUpdated(strID, data) : () -> JniDevice_SHB1.CbCfgInfoUpdated(strID));
    }

    private static void SetPlan(Cabinet a_cabinet, JPlanInfoData a_plan, boolean a_bDirect) {
        a_cabinet.m_plan = a_plan;
        final String strID = a_cabinet.m_strID;
        final JPlanInfoData data = new JPlanInfoData();
        FillPlan(a_cabinet, data);
        QueueEvent(a_bDirect ? () -> JniDevice_SHB1.HWCbPlanUpdated(strID, data) : () -> JniDevice_SHB1.CbPlanInfoUpdated(strID));
    }

    private static void ClearStatistical(Cabinet a_cabinet, boolean a_bDirect) {
        Arrays.fill(a_cabinet.m_arrCounts, 0);
        PushStatistical(a_cabinet, a_bDirect);
    }

    /**
     * Binds the cabinet to the family; "" unbinds it.
     */
    private static void Bind(Cabinet a_cabinet, String a_strFamilyID) {
        a_cabinet.m_strFamilyID = a_strFamilyID;
        PushDeviceList();
    }

    public static synchronized String InitRadar() {
        return "";
    }

    /**
     * Every cabinet in radar range answers: those named by tdclient.radar, all when it is unset.
     */
    public static synchronized void RDSearch() {
        String strInRange = System.getProperty(s_strRadarProperty);
        for (Cabinet cabinet : Cabinets().values()) {
            if (strInRange != null && !Arrays.asList(strInRange.split("\\s*,\\s*")).contains(cabinet.m_strID)) {
                continue;
            }
            final JRDFoundData data = new JRDFoundData(cabinet.m_strIP, cabinet.m_strID, cabinet.m_strID);
            QueueEvent(() -> JniDevice_SHB1.RDCbFound(data));
        }
    }

    public static synchronized String ConnectDevice(String a_strDeviceID, String a_strDeviceIP) {
        final Cabinet cabinet = Cabinets().get(a_strDeviceID);
        if (cabinet == null) {
            return "$Err$TimeOut";
        }
        cabinet.m_bLinked = true;
        final JHWDeviceInfoData data = new JHWDeviceInfoData(cabinet.m_strID, cabinet.m_strID, cabinet.m_strIP, cabinet.m_strMac);
        QueueEvent(() -> JniDevice_SHB1.HWCbUpdated(cabinet.m_strID, data));
        return "";
    }

    /*************************************** cabinets over the cloud ***************************************/

    public static synchronized String GetDeviceInfoList(JDeviceInfoListData a_dataDeviceInfoList) {
        String strErr = CheckLogin();
        if (strErr.length() == 0) {
            for (Cabinet cabinet : Cabinets().values()) {
                if (cabinet.m_strFamilyID.equals(s_accLogined.m_strFamilyID)) {
                    a_dataDeviceInfoList.AddData(new JDeviceInfoData(cabinet.m_strID, cabinet.m_strID, cabinet.IsOnline(), cabinet.m_strIP, cabinet.m_strMac));
                }
            }
        }
        return strErr;
    }

    public static synchronized String GetDeviceInfo(String a_strDeviceID, JDeviceInfoData a_data) {
        return OnCloud(a_strDeviceID, false, c -> a_data.SetData(c.m_strID, c.m_strID, c.IsOnline(), c.m_strIP, c.m_strMac));
    }

    public static synchronized String SetFamily(String a_strDeviceID, String a_strFamily) {
        return OnCloud(a_strDeviceID, false, c -> Bind(c, a_strFamily));
    }

    public static synchronized String ResetDevice(String a_strDeviceID) {
        return OnCloud(a_strDeviceID, true, c -> {
            c.Reset();
            PushDeviceList();
        });
    }

    public static synchronized String StartAuto(String a_strDeviceID) {
        return OnCloud(a_strDeviceID, true, c -> Start(c, JWorkInfoData.s_iWorkMode_Auto, s_strAutoFunctions, false));
    }

    public static synchronized String StartManual(String a_strDeviceID, String a_strParam) {
        return OnCloud(a_strDeviceID, true, c -> Start(c, JWorkInfoData.s_iWorkMode_Manual, a_strParam, false));
    }

    public static synchronized String StartPlan(String a_strDeviceID) {
        return OnCloud(a_strDeviceID, true, c -> Start(c, JWorkInfoData.s_iWorkMode_Plan, PlanFunctions(c), false));
    }

    public static synchronized String Stop(String a_strDeviceID) {
        return OnCloud(a_strDeviceID, true, c -> Stop(c, false));
    }

    public static synchronized String GetWorkInfo(String a_strDeviceID, JWorkInfoData a_data) {
        return OnCloud(a_strDeviceID, true, c -> FillWork(c, a_data));
    }

    public static synchronized String GetCfgInfo(String a_strDeviceID, JCfgInfoData a_data) {
        return OnCloud(a_strDeviceID, true, c -> FillCfg(c, a_data));
    }

    public static synchronized String SetCfgInfo(String a_strDeviceID, int a_iBrightness, int a_iHottest, String a_strRegion) {
        return OnCloud(a_strDeviceID, true, c -> SetCfg(c, a_iBrightness, a_iHottest, a_strRegion, false));
    }

    public static synchronized String GetPlanInfo(String a_strDeviceID, JPlanInfoData a_data) {
        return OnCloud(a_strDeviceID, true, c -> FillPlan(c, a_data));
    }

    public static synchronized String SetPlanInfo(String a_strDeviceID, int a_iPlanMode, String a_strDay, String a_strMonday, String a_strTuesday,
            String a_strWednesday, String a_strThursday, String a_strFriday, String a_strSaturday, String a_strSunday) {
        return OnCloud(a_strDeviceID, true, c -> SetPlan(c, new JPlanInfoData(a_iPlanMode, a_strDay, a_strMonday, a_strTuesday, a_strWednesday,
                a_strThursday, a_strFriday, a_strSaturday, a_strSunday), false));
    }

    public static synchronized String ClearStatisticalInfo(String a_strDeviceID) {
        return OnCloud(a_strDeviceID, true, c -> ClearStatistical(c, false));
    }

    public static synchronized String GetStatisticalInfo(String a_strDeviceID, JStatisticalInfoData a_data) {
        return OnCloud(a_strDeviceID, true, c -> FillStatistical(c, a_data));
    }

    /*************************************** cabinets over the direct link ***************************************/

    public static synchronized String HWGetDeviceInfo(String a_strDeviceID, String a_strHWID, JDeviceInfoData a_data) {
        return OnLink(a_strDeviceID, c -> a_data.SetData(c.m_strID, c.m_strID, true, c.m_strIP, c.m_strMac));
    }

    public static synchronized String HWSetFamily(String a_strDeviceID, String a_strHWID, String a_strFamily) {
        return OnLink(a_strDeviceID, c -> Bind(c, a_strFamily));
    }

    /**
     * The reset drops the direct link: the cabinet reports the reset, then the disconnect.
     */
    public static synchronized String HWResetDevice(String a_strDeviceID, String a_strHWID) {
        return OnLink(a_strDeviceID, c -> {
            c.Reset();
            QueueEvent(() -> JniDevice_SHB1.HWCbReset(c.m_strID));
            QueueEvent(() -> JniNetSwitcher.CbDeviceDisconnect(c.m_strID));
        });
    }

    public static synchronized String HWStartAuto(String a_strDeviceID, String a_strHWID) {
        return OnLink(a_strDeviceID, c -> Start(c, JWorkInfoData.s_iWorkMode_Auto, s_strAutoFunctions, true));
    }

    public static synchronized String HWStartManual(String a_strDeviceID, String a_strHWID, String a_strParam) {
        return OnLink(a_strDeviceID, c -> Start(c, JWorkInfoData.s_iWorkMode_Manual, a_strParam, true));
    }

    public static synchronized String HWStartPlan(String a_strDeviceID, String a_strHWID) {
        return OnLink(a_strDeviceID, c -> Start(c, JWorkInfoData.s_iWorkMode_Plan, PlanFunctions(c), true));
    }

    public static synchronized String HWStop(String a_strDeviceID, String a_strHWID) {
        return OnLink(a_strDeviceID, c -> Stop(c, true));
    }

    public static synchronized String HWGetWorkInfo(String a_strDeviceID, String a_strHWID, JWorkInfoData a_data) {
        return OnLink(a_strDeviceID, c -> FillWork(c, a_data));
    }

    public static synchronized String HWGetCfgInfo(String a_strDeviceID, String a_strHWID, JCfgInfoData a_data) {
        return OnLink(a_strDeviceID, c -> FillCfg(c, a_data));
    }

    public static synchronized String HWSetCfgInfo(String a_strDeviceID, String a_strHWID, int a_iBrightness, int a_iHottest, String a_strRegion) {
        return OnLink(a_strDeviceID, c -> SetCfg(c, a_iBrightness, a_iHottest, a_strRegion, true));
    }

    public static synchronized String HWGetPlanInfo(String a_strDeviceID, String a_strHWID, JPlanInfoData a_data) {
        return OnLink(a_strDeviceID, c -> FillPlan(c, a_data));
    }

    public static synchronized String HWSetPlanInfo(String a_strDeviceID, String a_strHWID, int a_iPlanMode, String a_strDay, String a_strMonday,
            String a_strTuesday, String a_strWednesday, String a_strThursday, String a_strFriday, String a_strSaturday, String a_strSunday) {
        return OnLink(a_strDeviceID, c -> SetPlan(c, new JPlanInfoData(a_iPlanMode, a_strDay, a_strMonday, a_strTuesday, a_strWednesday,
                a_strThursday, a_strFriday, a_strSaturday, a_strSunday), true));
    }

    public static synchronized String HWSetTime(String a_strDeviceID, String a_strHWID, int a_iTimeZone) {
        return OnLink(a_strDeviceID, c -> c.m_iTimeZone = a_iTimeZone);
    }

    public static synchronized String HWClearStatisticalInfo(String a_strDeviceID, String a_strHWID) {
        return OnLink(a_strDeviceID, c -> ClearStatistical(c, true));
    }

    public static synchronized String HWGetStatisticalInfo(String a_strDeviceID, String a_strHWID, JStatisticalInfoData a_data) {
        return OnLink(a_strDeviceID, c -> FillStatistical(c, a_data));
    }

    /**
     * Joins the cabinet to the Wi-Fi a_strKey (password a_strValue) and binds it to the family
     * a_strExtra.
     */
    public static synchronized String HWConfigDevice(String a_strDeviceID, String a_strHWID, String a_strKey, String a_strValue, String a_strExtra) {
        return OnLink(a_strDeviceID, c -> {
            c.m_strWifi = a_strKey;
            Bind(c, a_strExtra);
        });
    }
}
