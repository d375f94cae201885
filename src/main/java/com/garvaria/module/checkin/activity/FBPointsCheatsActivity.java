/*
 * Shows a web page in a full-window WebView with a progress bar, under the activity's own status
 * bar color. initViews replaces the base layout and sets up the WebView with JavaScript, storage,
 * caching and an "app_js" bridge. refreshData loads the page and saves its URL in the view's tag.
 * The bridge's openImage posts message 1 to the Handler, which loads the tagged URL again. The
 * WebViewClient replaces failed loads with a bundled 404 page and cancels on SSL errors. onDestroy
 * clears pending messages and destroys the WebView before dropping the references.
 */
package com.garvaria.module.checkin.activity;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garvaria.base.FBBaseWebView;
import com.garvaria.baseclass.FBBaseActivity;
import com.utils.LogUtils;

/**
 * 签到秘籍
 */
public class FBPointsCheatsActivity extends FBBaseActivity {

    private FBBaseWebView webView = null;
    protected ProgressBar progressBar = null;

    /**
     * Message 1 loads the URL that refreshData saved in the view's tag, not the message's obj. Any
     * other what value only reaches the default handling.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String url = (String) webView.getTag();
                webView.loadUrl(url);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(this).inflate(R.layout.divide_share_activity, null, false);
        setContentView(contentView);
        progressBar = (ProgressBar) this.findViewById(R.id.divide_share_activity_progressbar);
        webView = (FBBaseWebView) this.findViewById(R.id.divide_share_activity_webview);
        webView.enableOfflineCache();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Cached content is used even when it has expired, and the network is only used when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Page script calls the bridge's @JavascriptInterface methods through the name app_js.
        // Those calls arrive on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new JsBridge(getApplicationContext()), "app_js");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void initStatusBar(int statusBarMode) {
        setStatusBarColor("#57affa");
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        String url = "http://mall.shop.example/wechat/home/Index/point_secret_book?type=4";
        webView.loadUrl(url);
        // The tag is what the Handler later reads, so it has to hold the page URL before any
        // openImage message is handled.
        webView.setTag(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle map = getReturnBundle(data);
        if (map != null) {
            if (map.containsKey("whether_refresh")) {
                webView.reload();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed first, so nothing queued can reach the WebView after it is
        // destroyed. The fields are nulled only after super.onDestroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        webView = null;
        progressBar = null;
        handler = null;
    }

    protected void hideProgress() {

    }

    /**
     * Loads every URL except those starting with "data:text/plain," in this same view. Because it
     * returns false, the WebView also carries on with the navigation itself.
     */
    protected boolean handleUrl(WebView view, String url) {
        LogUtils.info("打开新的链接：" + url);
        if (!url.startsWith("data:text/plain,")) {
            view.loadUrl(url);
        }
        return false;
    }

    protected void onJsTransfer(String args) {

    }

    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Any reported load error replaces the content with the bundled asset page. It uses
            // the field rather than the view parameter.
            webView.loadUrl("file:///android_asset/404.html");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages with an invalid certificate
            handler.cancel();
        }
    };

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, final int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            progressBar.postInvalidate();
            if (newProgress <= 5) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (newProgress >= 99) {
                hideProgress();
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Holds the methods page script may call. Each one either posts work to the Handler or calls
     * an overridable hook of the activity.
     */
    public class JsBridge {

        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String url) {
            // Goes through the Handler as message 1 because this call runs off the UI thread,
            // where the WebView must not be used.
            handler.sendMessage(handler.obtainMessage(1, url));
        }

        @JavascriptInterface
        public void jsTransferAndroid(String args) {
            // Passes the raw string unchanged to onJsTransfer, which does nothing here unless a
            // subclass overrides it.
            onJsTransfer(args);
        }

        @JavascriptInterface
        public void come_back_view() {
            // Lets the page close this screen through the base activity's goBack.
            goBack();
        }
    }

}
