/*
 * Wraps an FBBaseWebView and a loading indicator in a frame, configures it for JavaScript pages
 * and forwards page events to listeners. init inflates the layout, enables JavaScript, DOM
 * storage, database and file access, registers a JavaScript bridge named "imagelistner" and
 * installs the page and progress clients. Link navigation goes to UrlLoadCallback instead of
 * loading in place. When progress is near complete, the page replaces the indicator and
 * LoadCompleteListener is told. release destroys the web view and drops all listeners; after it,
 * methods that use the web view must not be called.
 */
package com.garvaria.base;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mingle.widget.LoadingView;

public class FBBaseWebViewLayout extends FrameLayout {
    private Context context;
    private FBBaseWebView webView;
    private LoadingView loadingView; //显示加载数据时候的UI
    private UrlLoadCallback callback; //URL跳转回调
    private LoadCompleteListener listener;
    private JsUnifiedInteractiveListener jsListener = null;

    public UrlLoadCallback getCallback() {
        return callback;
    }

    public void setCallback(UrlLoadCallback callback) {
        this.callback = callback;
    }

    public FBBaseWebViewLayout(Context context) {
        super(context);
        init(context);
    }

    public FBBaseWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FBBaseWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void init(Context context) {
        this.context = context;
        // Inflated without a parent so the frame can add it below with its own match-parent layout
        // params.
        View containerView = LayoutInflater.from(context).inflate(R.layout.base_webview, null, false);
        webView = (FBBaseWebView)containerView.findViewById(R.id.id_base_webview_webview);
        loadingView = (LoadingView)containerView.findViewById(R.id.id_base_webview_metaballview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);                 //设置适应Html5 重点是这个设置
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置与Js交互的权限
        // 设置Web视图
        webView.addJavascriptInterface(new JsBridge(context), "imagelistner");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        LayoutParams containerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(containerView, containerLp);
    }


    /**
     * Always returns true, so the WebView never follows a link itself. A non-empty URL is passed
     * to the callback; without a callback the click is dropped.
     */
    private boolean handleUrlLoading(WebView view, String url){
        if(url != null && ! TextUtils.isEmpty(url) && callback != null) {
            callback.onUrlLoad(url);
        }
        return true;
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error replaces the page with the bundled asset 404.html.
            webView.loadUrl("file:///android_asset/404.html");
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // True for 99 and again for 100, so LoadCompleteListener can be told more than once
            // per page load.
            if (newProgress >= 99) {
                webView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                loadingView.b();
                if (listener != null) {
                    listener.onLoadComplete(true);
                }
            }

            if (null != loadingView) {
                loadingView.postInvalidate();
            }
        }

    };


    /**
     * Bound to the thread that builds the layout, normally the UI thread, so messages run where
     * the WebView may be touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 reloads the URL that setWebViewUrl stored as the view's tag.
                    String url = (String) webView.getTag();
                    webView.loadUrl(url);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * js通信接口
     */
    public class JsBridge {
        private Context context;
        public JsBridge(Context context) {
            this.context = context;
        }


        // 点击图片回调方法
        // 必须添加注解,否则无法响应
        @JavascriptInterface
        public void openImage(String img) {
            // JavaScript interface methods run off the UI thread, so this posts to the handler
            // instead of touching the WebView directly.
            handler.sendMessage(handler.obtainMessage(1, img));
        }

        // web响应发起交互
        // 必须添加注解,否则无法响应
        @JavascriptInterface
        public void jsTransferAndroid(String message) {
            // Runs on the JavaScript thread, so the listener must move any view work to the UI
            // thread itself.
            if(jsListener != null) jsListener.onJsMessage(message);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        if(handler != null) {
            // Drops pending messages so a queued reload cannot reach the WebView after the layout
            // leaves the window.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }


    public void setWebHorizontalScrollBarEnabled(Boolean horizontalScroll) {
        if(webView != null) {
            webView.setHorizontalScrollBarEnabled(horizontalScroll);
        }
    }

    public void setWebVerticalScrollBarEnabled(Boolean verticalScroll) {
        if(webView != null) {
            webView.setVerticalScrollBarEnabled(verticalScroll);
        }
    }

    public LoadCompleteListener getOnLoadCompeleteListener() {
        return listener;
    }

    public void setOnLoadCompeleteListener(LoadCompleteListener loadCompeleteListener) {
        this.listener = loadCompeleteListener;
    }

    public void setWebViewUrl(final String url){
        webView.loadUrl(url);
        // The tag keeps the last URL for the handler's reload message.
        webView.setTag(url);
    }

    public interface LoadCompleteListener {
        void onLoadComplete(boolean complete);
    }

    public interface UrlLoadCallback {
        void onUrlLoad(String url);
    }

    public FBBaseWebView.OnScrollChangedCallback getOnScrollChangedCallback() {
        return webView.getOnScrollChangedCallback();
    }

    public void setOnScrollChangedCallback(FBBaseWebView.OnScrollChangedCallback scrollChangedCallback) {

        webView.setOnScrollChangedCallback(scrollChangedCallback);
    }

    public void setOnScrollTopBottomCallback(FBBaseWebView.OnScrollTopBottomCallback topBottomCallback) {
        webView.setOnScrollTopBottomCallback(topBottomCallback);
    }

    public FBBaseWebView getWebView() {

        return webView;
    }

    /**
     * Destroys the WebView and clears every reference. Afterwards getWebView returns null, and the
     * scroll getters and setters and setWebViewUrl, which forward to the WebView, would throw.
     */
    public void release(){
        if(webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }

        context = null;
        webView = null;
        loadingView = null;
        callback = null;
        listener = null;
        jsListener = null;
    }

    public JsUnifiedInteractiveListener getJsUnifiedInteractiveListener() {
        return jsListener;
    }

    public void setJsUnifiedInteractiveListener(JsUnifiedInteractiveListener listener) {
        this.jsListener = listener;
    }

    public interface JsUnifiedInteractiveListener{
        void onJsMessage(String message);
    }
}
