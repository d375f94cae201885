/*
 * A logging facade that checks the enableLog flag of com.garvaria.utils.AppConfig, not
 * com.utils.AppConfig, before every call; "flashbox" is the default tag.
 */
package com.utils;

import android.util.Log;

import com.garvaria.utils.AppConfig;

/**
 * 日志工具，只有 AppConfig.enableLog 为 true 时才输出。
 */
public class LogUtils {

    private static final String TAG = "flashbox";

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (AppConfig.enableLog) {
            // Prefixing with "" turns a null msg into the text "null", so Log never receives null.
            Log.i(tag, "" + msg);
        }
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (AppConfig.enableLog) {
            Log.d(tag, "" + msg);
        }
    }

    public static void logException(String msg, Exception e) {
        if (AppConfig.enableLog) {
            Log.e(TAG, "" + msg, e);
        }
    }
}
