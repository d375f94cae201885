/*
 * Every overload ends in showToast(Context, String, int). The forms without a Context use
 * AppConfig.appContext, so AppConfig.init must have run first. As with any Toast, the call must
 * come from a thread that has a Looper.
 */
package com.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 提示工具，默认在 application context 上显示。
 */
public class ToastUtils {

    public static void showToast(String msg) {
        showToast(AppConfig.appContext, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg, int duration) {
        showToast(AppConfig.appContext, msg, duration);
    }

    public static void showToast(@StringRes int resId) {
        showToast(AppConfig.appContext, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, @StringRes int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, @StringRes int resId, int duration) {
        // The string resource is resolved through the given context.
        showToast(context, context.getString(resId), duration);
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
