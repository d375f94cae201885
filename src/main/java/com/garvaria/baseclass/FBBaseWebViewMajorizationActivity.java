/*
 * Hosts a web page whose address comes from the launch bundle, building the progress bar and
 * FBBaseWebView in code inside a LinearLayout from the base_web_view_majorization_activity layout.
 * onCreate reads the bundle, super.onCreate leads to initViews, and then the starting address is
 * loaded. Page scripts reach MajorizationWebAppBridge as app_js for image reload, a subclass hook
 * and recharge. The paying, pendingPayId and payType fields link the recharge dialog to
 * statusReceiver, which clears paying on each payment broadcast.
 */
package com.garvaria.baseclass;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alipay.FBAlipay;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBBaseWebView;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.activity.FBRechargeSuccessActivity;
import com.garvaria.module.mine.dialog.PaymentMethodDialog;
import com.utils.AppConfig;
import com.utils.DensityUtils;
import com.utils.LogUtils;
import com.utils.NumberUtils;
import com.cynevik.FBWeiChat;

/**
 * 进度条和WebView均在代码中创建的网页基类
 */
public class FBBaseWebViewMajorizationActivity extends FBBaseActivity {

    protected ProgressBar progressBar;
    protected FBBaseWebView webView = null;
    protected String title = "";
    protected String webUrl = "";
    protected Boolean activityReturn = true;    //返回键的设置
    protected Boolean newsCachePolicy = false;  //内容缓存策略
    public boolean paying = false;//是否正在支付
    /**
     * Id from the last deal_app_recharge call, read when a method is chosen in the dialog.
     */
    private String pendingPayId = "";
    /**
     * Index chosen in the dialog; 2 picks FBWeiChat and 3 picks FBAlipay.
     */
    private int payType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without a bundle or a non-empty webUrl, super.onCreate still runs and the activity
        // finishes before webView is used.
        Bundle bundle = getParamsBundle();
        if (bundle == null) {
            LogUtils.debug("请传递路径[webUrl]给WebView");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        webUrl = bundle.getString("webUrl");
        if(webUrl == null || webUrl.isEmpty()) {
            LogUtils.debug("请传递路径[webUrl]给WebView.");
            super.onCreate(savedInstanceState);
            finish();
            return ;
        }

        // Set before super.onCreate because initViews reads title, activityReturn and
        // newsCachePolicy.
        if(bundle.containsKey("newscachepolicy")) {
            newsCachePolicy = bundle.getBoolean("newscachepolicy");
        }

        if(bundle.containsKey("Activity_Return")) {
            activityReturn = bundle.getBoolean("Activity_Return");
        }

        title = bundle.getString("title");

        // webView is created in initViews, so the loadUrl below depends on this call running it;
        // the tag keeps the starting address for messageHandler.
        super.onCreate(savedInstanceState);

        //加载页面
        webView.loadUrl(webUrl);
        webView.setTag(webUrl);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        // The title, back setting and layout arguments are replaced by this activity's fields and
        // its own layout name.
        super.initViews(this.title, this.activityReturn, "base_web_view_majorization_activity",titleName);

        //创建进度条
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.id_base_web_view_majorization_activity_linearlayout);
        // Its height is 4 dp converted to pixels, and a max of 100 matches the 0-100 values from
        // onProgressChanged.
        progressBar = new ProgressBar(this);
        progressBar.setMax(100);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(4.0f)));
        linearLayout.addView(progressBar, 0);

        //创建WEBVIEW
        webView = new FBBaseWebView(AppConfig.appContext);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This view is also inserted at index 0, so the WebView ends up first and the progress bar
        // added earlier moves to index 1.
        linearLayout.addView(webView, 0);

        if(newsCachePolicy) {
            webView.enableOfflineCache();
        }

        // The LOAD_CACHE_ELSE_NETWORK mode set below prefers cached copies whatever
        // newsCachePolicy is.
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

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Bridge methods run on a WebView thread, which is why they go through messageHandler or
        // runOnUiThread.
        webView.addJavascriptInterface(new MajorizationWebAppBridge(getApplicationContext()), "app_js");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    protected void refreshData() {
        // The receiver is registered here and unregistered in onDestroy.
        super.refreshData();
        registerStatusReceiver();
    }

    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("request_failure");
        filter.addAction("refreshUIForBusiness");
        filter.addAction("refreshUIForTransactionFailure");

        registerAppReceiver(statusReceiver, filter);
    }

    private void unregisterStatusReceiver() {
        if(statusReceiver != null) {
            // IllegalArgumentException means the receiver was never registered, so it is only
            // printed.
            try {
                unregisterReceiver(statusReceiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each payment broadcast clears paying; a business refresh also refetches the token, opens the
     * recharge success screen and calls the inherited goBack.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equalsIgnoreCase("request_failure")) {
                FBLoginManager.getInstance().fetchToken();
                paying = false;
            } else if(action.equalsIgnoreCase("refreshUIForBusiness")) {
                FBLoginManager.getInstance().fetchToken();
                paying = false;
                ActivityStack.startActivity(FBRechargeSuccessActivity.class);goBack();
            } else if(action.equalsIgnoreCase("refreshUIForTransactionFailure")) {
                paying = false;
            }
        }
    };


    @Override
    protected void onDestroy() {
        unregisterStatusReceiver();

        // Queued messages are dropped before the WebView is destroyed, because case 1 uses
        // webView; the fields are nulled after super.onDestroy.
        if(messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

        if(webView != null) {
            webView.removeAllViews();;
            webView.destroy();
        }

        super.onDestroy();

        webView = null;
        progressBar = null;
        title = null;
        webUrl = null;
        messageHandler = null;
    }

    /**
     * Bound to the thread that builds the activity. Only what 1 is handled, which loads the
     * address kept in the view tag.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String url = (String)webView.getTag();
                    webView.loadUrl(url);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //网页回调到app的接口集
    public class MajorizationWebAppBridge {
        private Context context;

        public MajorizationWebAppBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String imageUrl) {
            messageHandler.sendMessage(messageHandler.obtainMessage(1, imageUrl));
        }

        @JavascriptInterface
        public void jsTransferAndroid(String parameter) {
            // Hands the page's string to onJsTransfer on the JavaScript thread.
            onJsTransfer(parameter);
        }

        @JavascriptInterface
        public void deal_app_recharge(String id) {
            // A true login check or a payment already in progress ends the call, so at most one
            // dialog is started per payment.
            if(UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }

            if (paying) {
                return;
            }
            //选择支付方式支付
            pendingPayId = id;
            // Dialog work moves to the main thread, and the listener reads pendingPayId when the
            // user chooses.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PaymentMethodDialog dialog = new PaymentMethodDialog(FBBaseWebViewMajorizationActivity.this);
                    dialog.setPaymentListener(new PaymentMethodDialog.PaymentListener() {
                        @Override
                        public void onPaymentSelected(int index) {
                            // paying is set for every choice, but only 2 and 3 start a payment,
                            // through FBWeiChat.pay or FBAlipay.pay with the parsed id.
                            payType = index;
                            paying = true;
                            if (payType == 2) {
                                FBWeiChat.getInstance().pay(NumberUtils.parseInt(pendingPayId), payType,"","");
                            } else if (payType == 3) {
                                FBAlipay.getInstance().pay(NumberUtils.parseInt(pendingPayId), payType,"","");
                            }

                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * Loads every requested address into the given view, data: ones included, and returns false so
     * the WebView also continues the navigation.
     */
    protected boolean handleUrlLoading(WebView webView, String url) {
        LogUtils.info("打开新的链接：" + url);
        webView.loadUrl(url);
        return false;
    }

    /**
     * Empty hook for subclasses, fed by jsTransferAndroid.
     */
    protected void onJsTransfer(String s) {

    }

    /**
     * Empty hook for subclasses, run when progress reaches 99 or more.
     */
    protected void onProgressComplete() {

    }
    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return handleUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int code, String desc, String url) {
            // Loads the bundled 404 page into the activity's webView field rather than into the
            // parameter.
            String htmlFilePath = "file:///android_asset/404.html";
            FBBaseWebViewMajorizationActivity.this.webView.loadUrl(htmlFilePath);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }
    };

    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 0-5 shows the bar and 99-100 calls onProgressComplete and hides it; a value
            // such as 40 only moves the bar.
            super.onProgressChanged(view, newProgress);
            //设置进度条
            progressBar.setProgress(newProgress);
            progressBar.postInvalidate();

            if (newProgress <= 5) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (newProgress >= 99) {
                onProgressComplete();
                progressBar.setVisibility(View.GONE);
            }
        }


    };
}
