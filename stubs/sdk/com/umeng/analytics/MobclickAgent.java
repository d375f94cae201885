/*
 * Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (not served by any registry).
 * Nothing is collected or sent: every call is a no-op that keeps nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME, E_DUM_NORMAL, E_DUM_GAME
    }

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onKillProcess(Context context) {
    }
}
