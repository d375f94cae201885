package com.garvaria.utils;

import com.d.greendao.GreenDaoOpenHelper;

/**
 * Process-wide settings. Every field is public static and can be reassigned anywhere, so the
 * values here are only starting defaults.
 */
public class AppConfig {

    /**
     * 是否显示欢迎页
     */
    public static Boolean showSplash = false;

    /**
     * 是否开启日志
     */
    public static Boolean enableLog = false;

    /**
     * 是否强制升级
     */
    public static Boolean forceUpdate = false;

    /**
     * 默认每页数量
     */
    public static int defaultPageSize = 2;

    /**
     * 默认起始页面
     */
    public static int defaultPageIndex = 1;

    /**
     * 渠道名称
     */
    public static String channelName = "";

    /**
     * 重试次数
     */
    public static int retryCount = 0;

    /**
     * 实例imageLoader
     */
    public static GreenDaoOpenHelper imageLoader = null;

    /**
     * 是否使用https
     */
    public static Boolean useHttps = true;

    /**
     * 未读消息数量
     */
    public static int messageNum = 0;
}
