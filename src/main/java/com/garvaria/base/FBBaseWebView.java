/*
 * Extends WebView with scroll reporting and a once-a-day cache reset keyed by URL. Construction
 * picks a cache mode and software rendering; enableOfflineCache switches to cache-first with an
 * app cache directory. Before loading, a URL's load looks up the time stored in preferences for
 * that URL. When that time is a day or more old, the load first wipes the WebView databases and
 * cache directories. Scroll changes go to two optional callbacks: one receives the movement delta,
 * the other whether the view is at the top.
 */
package com.garvaria.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.utils.AppConfig;
import com.utils.DateUtils;
import com.utils.PreferenceUtils;

import java.io.File;
import java.util.Map;

public class FBBaseWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScrolled(int l, int t);
    }
    public interface OnScrollTopBottomCallback {
        void onScrollTopBottom(Boolean scrollTop);
    }
    private OnScrollChangedCallback scrollChangedCallback;
    private OnScrollTopBottomCallback scrollTopBottomCallback = null;
    private Context context = null;
    private Boolean offlineCacheEnabled = false;
    public FBBaseWebView(Context context) {
        super(context);
        init(context);
    }

    public FBBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FBBaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi") private void init(Context context){
        this.context = context;
        WebSettings webSettings = getSettings();
        // When AppConfig.getEnabled() is true, pages follow normal HTTP caching; otherwise any
        // cached copy is used before the network, even a stale one.
        if (AppConfig.getEnabled()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Honeycomb is the first level that has setLayerType, so older devices skip this call.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 开启离线缓存
     *
     */
    public void enableOfflineCache() {

        offlineCacheEnabled = true;
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAppCachePath(AppConfig.appContext.getFilesDir().getAbsolutePath() + "/webcache");
        settings.setAppCacheEnabled(true);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollChangedCallback != null) {
            // Passes the change, not the position: moving from t=100 to t=160 reports
            // onScrolled(0, 60), and scrolling up gives negative values.
            scrollChangedCallback.onScrolled(l - oldl, t - oldt);
        }

        // Reported on every scroll change, not only when the state flips; true only while the view
        // sits exactly at the top.
        Boolean scrollTop = getScrollY() == 0;
        if(scrollTopBottomCallback != null) {
            scrollTopBottomCallback.onScrollTopBottom(scrollTop);
        }
    }


    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return scrollChangedCallback;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback scrollChangedCallback) {

        this.scrollChangedCallback = scrollChangedCallback;
    }

    public OnScrollTopBottomCallback getOnScrollTopBottomCallback() {
        return scrollTopBottomCallback;
    }

    public void setOnScrollTopBottomCallback(OnScrollTopBottomCallback topBottomCallback) {

        this.scrollTopBottomCallback = topBottomCallback;
    }


    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (offlineCacheEnabled) {
            // The code treats -1 as no stored time for this URL; a first load then stores the
            // current time without clearing.
            long time = PreferenceUtils.getLong(url);
            long currentTime = DateUtils.getTimeInMillis();
            if (time != -1) {
                // Clears when the stored and current time differ by a day (86400000 ms) or more in either
                // direction. clearCache wipes shared storage, not just this url's.
                if (Math.abs(currentTime - time) >= 86400L * 1000L) {
                    clearCache();
                    PreferenceUtils.saveLong(url, Long.valueOf(currentTime));
                }
            } else {
                PreferenceUtils.saveLong(url, Long.valueOf(currentTime));
            }
        }
        super.loadUrl(url, additionalHttpHeaders);
    }


    @Override
    public void loadUrl(String url) {

        // Unlike the overload with headers, this runs the daily check whether or not
        // enableOfflineCache was called.
        long time = PreferenceUtils.getLong(url);
        long currentTime = DateUtils.getTimeInMillis();
        if (time != -1) {
            if (Math.abs(currentTime - time) >= 86400L * 1000L) {
                clearCache();
                PreferenceUtils.saveLong(url, Long.valueOf(currentTime));
            }
        } else {
            PreferenceUtils.saveLong(url, Long.valueOf(currentTime));
        }
        super.loadUrl(url);
    }

    public void clearCache() {
        // Database deletion errors are printed and ignored so the directory cleanup below still
        // runs.
        try{
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        }catch (Exception e){
            e.printStackTrace();
        }

        File appDir = new File(AppConfig.appContext.getFilesDir().getAbsolutePath() + "/webcache");
        File webViewCacheDir = new File(AppConfig.appContext.getCacheDir().getAbsolutePath() + "/webviewCache");

        if (webViewCacheDir.exists()) {
            deleteRecursive(webViewCacheDir);
        }

        if (appDir.exists()) {
            deleteRecursive(appDir);
        }
    }

    /**
     * Works depth first, deleting children before their directory, because File.delete does not
     * remove a non-empty directory. A null from listFiles counts as no children, and failed
     * deletes are ignored.
     */
    static void deleteRecursive(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

}
