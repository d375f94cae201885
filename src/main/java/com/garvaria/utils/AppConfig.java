package com.garvaria.utils;

import com.d.greendao.GreenDaoOpenHelper;

/**
 * Process-wide settings. Every field is public static and can be reassigned anywhere, so the
 * values here are only starting defaults.
 */
public class AppConfig {

    /**
     * Set by the recharge-success screen's wash button; the home page then opens the scanner and
     * clears it.
     */
    public static Boolean openScannerOnHome = false;

    /**
     * 是否开启日志
     */
    public static Boolean enableLog = false;

    /**
     * 是否强制升级
     */
    public static Boolean forceUpdate = false;

    /**
     * The server's protocol version flag from the rollback info (1 is the older protocol).
     */
    public static int versionFlag = 2;

    /**
     * The rollback info's stop-service flag (2 shows the stop-service page).
     */
    public static int stopServiceFlag = 1;

    /**
     * The page shown while the service is stopped.
     */
    public static String stopServiceUrl = "";

    /**
     * 重试次数
     */
    public static int retryCount = 0;

    /**
     * The database helper.
     */
    public static GreenDaoOpenHelper daoOpenHelper = null;

    /**
     * True while no token refresh may be sent: from the start, and once one has been sent. An
     * automatic login clears it.
     */
    public static Boolean tokenRefreshed = true;

    /**
     * 未读消息数量
     */
    public static int messageNum = 0;
}
