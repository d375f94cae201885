package com.garvaria.base;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.utils.AppConfig;
import com.utils.DateUtils;
import com.utils.PreferenceUtils;

import java.io.File;
import java.util.Map;

/**
 * WebView from the Tencent X5 SDK with scroll bars hidden. It chooses a cache mode at construction
 * and clears its web caches when a url's stored load time is at least 24*60*60 units old.
 */
public class FBBaseWebViewX5 extends WebView{

    /**
     * 滚动变化、滚动到顶部的接口回调。
     */
    private OnScrollChangedListener onScrollChangedCallback;
    private OnScrollTopBottomListener onScrollTopBottomCallback = null;

    /**
     * 上下文。
     */
    private Context context = null;

    /**
     * 是否启用应用缓存，缺省为false。
     */
    private Boolean appCacheEnabled = false;

    /**
     * 构造函数。隐藏系统中的滚动条。
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public FBBaseWebViewX5(Context context) {
        super(context);
        initSettings(context);
    }

    /**
     * 构造函数。隐藏系统中的滚动条。
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public FBBaseWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    /**
     * 构造函数。隐藏系统中的滚动条。
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a
     *                 reference to a style resource that supplies default values for
     *                 the view. Can be 0 to not look for defaults.
     */
    public FBBaseWebViewX5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings(context);
    }

    /**
     * 初始化一些WebSettings的设置。
     * @param context 上下文。
     */
    private void initSettings(Context context) {
        this.context = context;

        //  去掉滚动条
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        // The X5 extension is checked for null before use, so scroll-bar fading is only changed
        // when it is present.
        if (this.getX5WebViewExtension() != null) {
            this.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        WebSettings setting = this.getSettings();
        // When AppConfig.getEnabled() is true, normal cache rules apply. Otherwise cached content
        // is used first and the network only when nothing is cached.
        if(AppConfig.getEnabled()){
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        else{
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    /**
     * 启用应用缓存。
     */
    public void enableAppCache(){
        appCacheEnabled = true;
        WebSettings setting = this.getSettings();

        // Load from the cache if content is present, otherwise from the network.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This path must match the webcache directory that clearWebCache removes.
        setting.setAppCachePath(AppConfig.appContext.getFilesDir().getAbsolutePath() + "/webcache");
        setting.setAppCacheEnabled(true);
    }

    @Override
    protected void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
        super.onScrollChanged(currentX, currentY, oldX, oldY);
        // The listener gets deltas, not positions. For example, scrolling from y=100 to y=140
        // reports dY=40.
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScrolled(currentX - oldX, currentY - oldY);

        //  记录滚动条当前位置（位于顶部）。
        Boolean topFlag = false;
        // Every scroll change reports the flag, so listeners get false as well as true. It is true
        // only while getScrollY() is 0.
        if (getScrollY() == 0) topFlag = true;

        //  将当前事件通知代理、委托。
        if(onScrollTopBottomCallback != null){
            onScrollTopBottomCallback.onScrollTop(topFlag);
        }
    }

    /**
     * 获取滚动变化回调。
     * @return 滚动变化回调。
     */
    public OnScrollChangedListener getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    /**
     * 设置滚动变化回调。
     * @param onScrollChangedCallback 滚动变化回调。
     */
    public void setOnScrollChangedCallback(final OnScrollChangedListener onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * 获取滚动到顶部的回调。
     * @return 滚动到顶部的回调。
     */
    public OnScrollTopBottomListener getOnScrollTopBottomCallback() {
        return onScrollTopBottomCallback;
    }

    /**
     * 设置滚动到顶部的回调。
     * @param onScrollTopBottomCallback 滚动到顶部的回调。
     */
    public void setOnScrollTopBottomCallback(final OnScrollTopBottomListener onScrollTopBottomCallback){
        this.onScrollTopBottomCallback = onScrollTopBottomCallback;
    }

    /**
     * 加载网址。
     * @param url 访问网址。
     * @param additionalHttpHeaders 其他的HTTP头（例如可以加上特有的HTTP头验证，方便服务端验证防止非法访问）。
     */
    @Override
    public void loadUrl (String url, Map<String, String> additionalHttpHeaders){

        // This check runs only after enableAppCache(); the one-argument loadUrl below runs it
        // every time.
        if(appCacheEnabled) {
            long origTime = PreferenceUtils.getLong(url);
            long currTime = DateUtils.getTimeInMillis();

            //  没有找到缓存或者是相隔一天的缓存。
            if (origTime != -1) {
                // The threshold is a day (86400000 ms, as DateUtils.getTimeInMillis() counts). Math.abs
                // makes a stored time in the future count the same as one in the past.
                if (Math.abs(currTime - origTime) >= 24L * 60 * 60 * 1000) {
                    clearWebCache();
                    // The time is rewritten only on the first load or after a clear, so the
                    // interval runs from the last clear, not from the last load.
                    PreferenceUtils.saveLong(url, currTime);
                }
            } else PreferenceUtils.saveLong(url, currTime);
        }

        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * 加载网址。
     * @param url 访问网址。
     */
    @Override
    public void loadUrl (String url){
        // Same age check as the two-argument overload, but it does not depend on appCacheEnabled.
        // A stored value of -1 counts as no record, so the time is saved without clearing.
        long origTime = PreferenceUtils.getLong(url);
        long currTime = DateUtils.getTimeInMillis();

        //  没有找到缓存或者是相隔一天的缓存。
        if(origTime != -1){
            if(Math.abs(currTime - origTime) >= 24L * 60 * 60 * 1000){
                clearWebCache();
                PreferenceUtils.saveLong(url, currTime);
            }
        }
        else PreferenceUtils.saveLong(url, currTime);

        super.loadUrl(url);
    }

    /**
     * 删除缓存。
     */
    public void clearWebCache(){
        // A failure deleting a database is only printed, and the directory checks below still run.
        try{
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        File appCacheDir = new File(AppConfig.appContext.getFilesDir().getAbsolutePath() + "/webcache");
        File webviewCacheDir = new File(AppConfig.appContext.getCacheDir().getAbsolutePath() + "/webviewCache");

        if(webviewCacheDir.exists())
            FBBaseWebView.deleteRecursive(webviewCacheDir);

        if(appCacheDir.exists())
            FBBaseWebView.deleteRecursive(appCacheDir);
    }

    /**
     * 滚动变化的接口回调。
     */
    public interface OnScrollChangedListener {
        void onScrolled(int dX, int dY);
    }

    /**
     * 滚动到顶部的接口回调。
     */
    public interface OnScrollTopBottomListener {
        /**
         * True when the vertical scroll position is 0.
         */
        void onScrollTop(Boolean top);
    }
}
