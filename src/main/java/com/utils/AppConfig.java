/*
 * A static holder filled once by init with the application context, the "flashbox" preferences,
 * the version name and the display metrics as they are at that moment. The network flag is set
 * separately through setEnabled. Before init runs, the context and preferences are null, the
 * density is 1 and the width and height are 0.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * 应用上下文与运行信息：application context、SharedPreferences、版本名、屏幕密度和尺寸。
 * 在 Application 启动时调用 init。
 */
public class AppConfig {

    /**
     * application context
     */
    public static Context appContext = null;

    /**
     * 应用的 SharedPreferences
     */
    public static SharedPreferences preferences = null;

    /**
     * 当前版本名
     */
    public static String versionName = "";

    // 屏幕密度
    private static float densityValue = 1.0f;

    // 保存的屏幕宽高（像素）
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    // 网络是否可用
    private static boolean enabled = false;

    public static void init(Context context) {
        // The application context is kept, so this static reference does not hold on to an
        // Activity.
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences("flashbox", Context.MODE_PRIVATE);
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // This looks up the app's own package; if the lookup fails, the catch leaves the
            // version name empty.
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        // The display metrics are read only here, so a later rotation or size change is not
        // reflected in the saved width and height.
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        densityValue = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static float getDensityValue() {
        return densityValue;
    }

    public static int getSavedScreenWidth() {
        return screenWidth;
    }

    public static int getSavedScreenHeight() {
        return screenHeight;
    }

    /**
     * The flag is false until someone calls this method.
     */
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean getEnabled() {
        return enabled;
    }
}
