/*
 * Hosts an X5 web page in an activity, loads the URL passed in the start bundle, and lets page
 * script start a recharge payment through a Java bridge named app_js. onCreate reads the bundle
 * and then builds the view tree, settings and clients in initViews. A progress client updates the
 * bar and calls the onPageLoadFinished hook. The payInProgress flag is set when the user picks a
 * payment method and cleared by the payment result broadcasts registered in refreshData. onDestroy
 * unregisters the receiver, clears pending reload messages and destroys the web view.
 */
package com.garvaria.baseclass;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alipay.FBAlipay;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBBaseWebViewX5;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.activity.FBRechargeSuccessActivity;
import com.garvaria.module.mine.dialog.PaymentMethodDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.utils.AppConfig;
import com.utils.DensityUtils;
import com.utils.LogUtils;
import com.utils.NumberUtils;
import com.cynevik.FBWeiChat;

/**
 * webView基类
 */
public class FBBaseWebViewX5Activity extends FBBaseActivity {

    protected FBBaseWebViewX5 webView = null;
    protected ProgressBar progressBar;
    protected String title = "";
    protected String webUrl = "";
    protected Boolean returnEnabled = true;
    protected Boolean cachePolicy = false;
    public boolean payInProgress = false; // 是否正在处理支付
    /**
     * Holds the raw string from deal_app_recharge until the user picks a method in the dialog; it
     * is then parsed as an int amount.
     */
    private String pendingPayData = ""; // 暂存 H5 传来的支付参数
    private int payType; // 支付方式：2=微信，3=支付宝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bundle values are read before super.onCreate because initViews reads title,
        // returnEnabled and cachePolicy, so they must already be set. super.onCreate is still
        // called on the early-exit paths before finish, as Android requires.
        Bundle extras = getParamsBundle();
        if (extras == null) {
            LogUtils.debug("请传递路径[webUrl]给WebView");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        webUrl = extras.getString("webUrl");
        if (webUrl == null || webUrl.isEmpty()) {
            LogUtils.debug("请传递路径[webUrl]给WebView.");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        if (extras.containsKey("newscachepolicy")) {
            cachePolicy = extras.getBoolean("newscachepolicy");
        }
        if (extras.containsKey("Activity_Return")) {
            returnEnabled = extras.getBoolean("Activity_Return");
        }
        // title stays null if the bundle has no "title" key.
        title = extras.getString("title");
        super.onCreate(savedInstanceState);
        webView.loadUrl(webUrl);
        // The tag keeps the start URL, and the handler's message 1 reloads it.
        webView.setTag(webUrl);
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initViews(String titleName, Boolean returnVisible, String wvFlag, String rightName) {
        // The titleName and returnVisible arguments are ignored: the fields read in onCreate are
        // passed on instead, along with a fixed layout name.
        super.initViews(title, returnEnabled, "base_web_view_x5_activity", rightName);
        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.id_base_web_view_x5_activity_linearlayout);
        progressBar = new ProgressBar(this);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(
                R.drawable.color_progressbar));
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(4.0F)));

        containerLayout.addView(progressBar, 0);
        webView = new FBBaseWebViewX5(AppConfig.appContext);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Both views are inserted at index 0, so the web view ends up first and the progress bar
        // second.
        containerLayout.addView(webView, 0);

        //  如果缓存策略为真，则启用缓存
        if (cachePolicy) {
            webView.enableAppCache();
        }

        // 获取webview设置
        WebSettings settings = webView.getSettings();
        // 设置javascript可用
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        settings.setGeolocationEnabled(true);//启用地理定位
        settings.setAppCacheMaxSize(Long.MAX_VALUE);//设置缓冲的大小
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // This second setCacheMode call replaces the LOAD_CACHE_ELSE_NETWORK value set above, so
        // pages load without the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置js接口
        webView.addJavascriptInterface(new JsBridge(getApplicationContext()),
                "app_js");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // The receiver is registered here rather than in onCreate, so payment results only reset
        // payInProgress after refreshData has run.
        registerFailureReceiver();
    }

    /**
     * Handles payment results. All three actions clear payInProgress so a new recharge can start.
     * Only "refreshUIForBusiness", the success case, also opens the recharge success screen and
     * goes back from this page. Both the failure and success actions refresh the token through
     * fetchToken.
     */
    private BroadcastReceiver failureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("request_failure")) {
                FBLoginManager.getInstance().fetchToken();
                payInProgress = false;
            } else if (action.equalsIgnoreCase("refreshUIForBusiness")) {
                FBLoginManager.getInstance().fetchToken();
                payInProgress = false;
                ActivityStack.startActivity(FBRechargeSuccessActivity.class);
                FBBaseWebViewX5Activity.this.goBack();
            } else if (action.equalsIgnoreCase("refreshUIForTransactionFailure")) {
                payInProgress = false;
            }
        }
    };

    /**
     * 注册广播
     */
    private void registerFailureReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("request_failure");
        filter.addAction("refreshUIForBusiness");
        filter.addAction("refreshUIForTransactionFailure");
        registerAppReceiver(failureReceiver, filter);
    }

    /**
     * 注销广播
     */
    private void unregisterFailureReceiver() {
        if (failureReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException if the receiver was never
                // registered, for example when refreshData never ran. That exception is caught so
                // onDestroy can still finish.
                unregisterReceiver(failureReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterFailureReceiver();
        if (handler != null) {
            // Queued reload messages are removed before the web view is destroyed and set to null,
            // so handleMessage cannot run against it afterwards.
            handler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        webView = null;
        progressBar = null;
        title = null;
        webUrl = null;
        handler = null;
    }

    /**
     * Runs on the main thread. Message 1 ignores msg.obj and reloads the URL stored in the web
     * view's tag.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String url = (String) webView.getTag();
                    webView.loadUrl(url);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Script calls these methods off the UI thread, so any view work has to be posted: through the
     * handler for openImage and through runOnUiThread for the payment dialog.
     */
    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String imgUrl) {
            // The image URL travels as msg.obj, but handleMessage does not read it.
            Message msg = handler.obtainMessage(1, imgUrl);
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void jsTransferAndroid(String orderInfo) {
            onJsTransfer(orderInfo);
        }

        /**
         * 资金账户充值，H5 调用此方法触发 App 端支付流程
         * App 端会弹出支付方式选择窗口，然后调用对应的支付 SDK
         *
         * @param payData H5 传来的支付参数
         */
        @JavascriptInterface
        public void deal_app_recharge(String payData) {
            // 检查是否已登录
            if (UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }

            // 检查是否正在支付中
            if (payInProgress) {
                return;
            }

            // A repeated call before a method is chosen overwrites this value, because
            // payInProgress only becomes true on selection.
            pendingPayData = payData;

            // 弹出支付方式选择窗口
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PaymentMethodDialog dialog = new PaymentMethodDialog(
                            FBBaseWebViewX5Activity.this);
                    dialog.setPaymentListener(new PaymentMethodDialog.PaymentListener() {
                        @Override
                        public void onPaymentSelected(int payTypeSelected) {
                            // Per the field comment, 2 means WeChat and 3 means Alipay. For
                            // example, payData "100" with payType 3 calls FBAlipay pay with 100
                            // and 3. Any other value sets payInProgress without starting a
                            // payment.
                            payType = payTypeSelected;
                            payInProgress = true;
                            if (payType == 2) {
                                FBWeiChat.getInstance().pay(
                                        NumberUtils.parseInt(pendingPayData), payType, "", "");
                            } else if (payType == 3) {
                                FBAlipay.getInstance().pay(
                                        NumberUtils.parseInt(pendingPayData), payType, "", "");
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * Empty hook for subclasses. The progress client calls it once progress reaches 99, which can
     * happen again at 100.
     */
    protected void onPageLoadFinished() {

    }

    /**
     * Empty hook for subclasses, reached through the bridge method jsTransferAndroid with the
     * string passed from script.
     */
    protected void onJsTransfer(String orderInfo) {
    }

    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Any load error replaces the page with the bundled asset 404.html.
            webView.loadUrl("file:///android_asset/404.html");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不加载页面
            handler.cancel();
        }
    };

    /**
     * Subclasses can override this to intercept links. The base version loads the URL into the
     * same view and returns false.
     */
    protected boolean handleUrlLoading(WebView view, String url) {
        LogUtils.info("打开新的链接：" + url);
        view.loadUrl(url);
        return false;
    }

    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            progressBar.setProgress(progress);
            progressBar.postInvalidate();

            // Values up to 5 show the bar and values from 99 hide it. For example, 50 only moves
            // the bar and leaves its visibility as it is.
            if (progress <= 5) {
                progressBar.setVisibility(View.VISIBLE);
                return;
            }
            if (progress >= 99) {
                // 页面加载完成回调
                onPageLoadFinished();
                progressBar.setVisibility(View.GONE);
            }
        }


    };
}
