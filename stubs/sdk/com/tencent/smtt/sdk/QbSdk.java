/*
 * Stand-in for Tencent X5's com.tencent.smtt.sdk.QbSdk (the X5 browser engine is not used here).
 * There is no X5 core: nothing is downloaded and nothing reaches the network. initX5Environment
 * reports on the main looper that the core init is done and that the view runs without X5 (false),
 * so the web views work on the system's android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** No core is ever downloaded, so this setting has nothing to act on. */
    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }
}
