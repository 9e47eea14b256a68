/*
 * Holds the string keys that name app-wide events such as login, logout, payment, line changes and
 * service stop. The class has only static fields and no behaviour.
 */
package com.galsatix.vpn.eventBus;

public class LEventBus {
    /**
     * The fields are public and not final, so any code can reassign a key, and code that reads it
     * afterwards sees the new value.
     */
    public static String CHANGE_LINE = "change_line";
    public static String PAY_SUCCESS = "pay_success";
    public static String Wluo_proess = "Wluo_proess";
    public static String Kiss_proess = "Kiss_proess";
    public static String LOGIN = "user_login";
    public static String RESET_PASSWORD_SUCCESS = "reset_password_success";
    public static String AD_SUCCESS = "Ad_success";
    public static String LINK = "ad_link";
    public static String LOG_OUT = "log_out";
    public static String LOG_OUT_Y = "log_out_y";
    public static String STOP_SERVICE = "stop_service";
    public static String Run_Out = "Run_Out";

    public static String LINK_UPDATE = "Link_Update";

    public static String Mine_OK = "MineOk";

    public static String LINK_OK = "LinkOk";
    public static String BIND_INVITE_CODE_SUCCESS = "bind_invite_code_success";
    public static String BIND_SUCCESS = "bind_success";

    public static String WEB_CHANGE = "web_change";

    public static String USER_INFO_CHANGE = "user_info_change";

    public static String QUICK_CHANGE = "quick_change";//连接节点交换

    public static String BANK_ADD_SUCCESS = "bank_add_success";

    public static String HIDE_LODING = "hideloding";

    public static String Remove_Splash = "Remove_Splash";

    /**
     * Some values differ from their field names in case. For example, Load_Config holds
     * "Load_config", so a listener must use the field and not the name.
     */
    public static String  Load_Config = "Load_config";


}
