/*
 * Hosts a web page whose address comes from the launch bundle, in an FBBaseWebView that page
 * scripts can call through a WebAppBridge registered as app_js. onCreate reads the bundle,
 * super.onCreate leads to initViews, which configures the view and attaches webViewClient and
 * chromeClient, and only then is the page loaded. Bridge calls arrive off the main thread, so they
 * go through messageHandler or runOnUiThread. The payment paths share the paying, pendingPayId,
 * payType and buyingVip fields: a bridge call sets them, and statusReceiver broadcasts or the
 * FBPayMentFBMemerEvent handler clear paying.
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alipay.FBAlipay;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBBaseWebView;
import com.garvaria.manage.login.FBLoginManager;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.mine.activity.FBRechargeSuccessActivity;
import com.garvaria.module.mine.activity.FBVIPBuyActivity;
import com.garvaria.module.mine.dialog.PaymentMethodDialog;
import com.garvaria.module.mine.event.FBPayMentFBMemerEvent;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.uppay.FBMemberPayRequest;
import com.garvaria.network.netdata.uppay.FBUPPayResponse;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.umeng.analytics.MobclickAgent;
import com.utils.LogUtils;
import com.utils.NumberUtils;
import com.utils.ToastUtils;
import com.cynevik.FBWeiChat;

import org.greenrobot.eventbus.Subscribe;

public class FBBaseWebViewActivity extends FBBaseActivity implements BaseEventProvider {

    protected ProgressBar progressBar;
    protected FBBaseWebView webView = null;
    protected String title = "";
    protected String webUrl = "";
    protected Boolean activityReturn = true;    //返回键的设置
    protected Boolean newsCachePolicy = false;  //内容缓存策略
    public boolean paying = false;//是否正在支付
    /**
     * Id passed by the page in the last payment request; it is read later, when the user picks a
     * method in the dialog.
     */
    private String pendingPayId = "";
    /**
     * Index chosen in the payment dialog; 2 selects the FBWeiChat path and 3 the FBAlipay path.
     */
    private int payType;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 means the first
     * press always shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Set only by payMentFBMember; it decides whether a refreshUIForBusiness broadcast opens
     * FBVIPBuyActivity or the recharge success screen.
     */
    private Boolean buyingVip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without a bundle or a non-empty webUrl, super.onCreate still runs and the activity
        // finishes, returning before webView is touched.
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

        // These options are read before super.onCreate because initViews passes title and
        // activityReturn on and checks newsCachePolicy.
        if(bundle.containsKey("newscachepolicy")) {
            newsCachePolicy = bundle.getBoolean("newscachepolicy");
        }

        if(bundle.containsKey("Activity_Return")) {
            activityReturn = bundle.getBoolean("Activity_Return");
        }

        title = bundle.getString("title");

        // webView is assigned only in initViews, so the loadUrl below relies on this call having
        // run it.
        super.onCreate(savedInstanceState);

        //加载页面
        webView.loadUrl(webUrl);
        // The tag keeps the starting address, and messageHandler case 1 reloads from it.
        webView.setTag(webUrl);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {
        super.initViews(this.title, this.activityReturn, "base_web_view_activity",titleName);

        progressBar = (ProgressBar)findViewById(R.id.id_base_web_view_activity_progressbar);
        webView = (FBBaseWebView) findViewById(R.id.id_base_web_view_activity_webview);
        // The settings below also set LOAD_CACHE_ELSE_NETWORK, so cached copies are preferred
        // whether or not this flag is on.
        if(newsCachePolicy) {
            webView.enableOfflineCache();
        }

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
        // Page scripts see the bridge as app_js, and its methods run on a WebView thread rather
        // than the main thread.
        webView.addJavascriptInterface(new WebAppBridge(getApplicationContext()), "app_js");
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    protected void refreshData() {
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
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when refreshData never ran, so the error is only printed.
            try {
                unregisterReceiver(statusReceiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each of the three payment broadcasts clears paying; the token is refetched on request
     * failure and business refresh, not on transaction failure.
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
                // After a member purchase (buyingVip true) the VIP screen opens and this page
                // stays; otherwise the recharge success screen opens and goBack steps back in the
                // page or leaves it.
                if(buyingVip){
                    ActivityStack.startActivityForResult(FBVIPBuyActivity.class);
                }else{
                    buyingVip = false;
                    ActivityStack.startActivity(FBRechargeSuccessActivity.class);goBack();
                }
            } else if(action.equalsIgnoreCase("refreshUIForTransactionFailure")) {
                paying = false;
            }
        }
    };

    //会员支付结果事件
    public FBBaseEvent createPayEvent() {
        // Its type is the one payMentFBMemberHander subscribes to, so the member purchase response
        // sent with it reaches that handler.
        return new FBPayMentFBMemerEvent();
    }

    //会员支付结果回调
    @Subscribe
    public void payMentFBMemberHander(FBPayMentFBMemerEvent event) {
        FBUPPayResponse response = (FBUPPayResponse)event.getTarget();
        // A null target ends the call without touching paying.
        if(response == null) {
            return;
        }

        int status = response.getStatus();
        // Either status code counts as success: the VIP screen opens, a toast shows and the token
        // is refetched. Every status clears paying, so a new payment can start.
        if(status == 20000 || status == 200000) {
            ActivityStack.startActivityForResult(FBVIPBuyActivity.class);
            ToastUtils.showToast("购买成功");
            FBLoginManager.getInstance().fetchToken();
            paying = false;
        } else {
            paying = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A return bundle holding whether_refresh reloads the page and is not passed to super; any
        // other result goes to super.
        Bundle bundle = getReturnBundle(data);
        if(bundle == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return ;
        }

        if(bundle.containsKey("whether_refresh")) {
            //刷新页面
            webView.reload();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Queued messages are dropped before the WebView is destroyed, because cases 1 and 2 both
        // use webView.
        unregisterStatusReceiver();

        if(messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

        if(webView != null) {
            // Child views are removed before destroy(), and the fields are nulled only after
            // super.onDestroy.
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
     * Created on the thread that builds the activity, so handleMessage runs there; bridge calls
     * use it to reach webView from the JavaScript thread. what 1 loads the address kept in the
     * view tag, and what 2 runs goBack.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String url = (String)webView.getTag();
                    webView.loadUrl(url);
                    break;
                case 2:
                    goBack();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //网页回调到app的接口集
    public class WebAppBridge {
        private Context context;

        public WebAppBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String imageUrl) {
            messageHandler.sendMessage(messageHandler.obtainMessage(1, imageUrl));
        }

        @JavascriptInterface
        public void jsTransferAndroid(String parameter) {
            // Passes the page's string to the onJsTransfer hook, still on the JavaScript thread.
            onJsTransfer(parameter);
        }

        @JavascriptInterface
        public void deal_app_recharge(String id) {
            // A true result from checkLoginOrRedirect ends the call. While paying is set, repeated
            // calls are ignored, so only one dialog is started per payment.
            if(UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }

            if (paying) {
                return;
            }
            //选择支付方式支付
            pendingPayId = id;
            // The dialog is built on the main thread; the id was kept in pendingPayId so the
            // listener can read it when the user chooses.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PaymentMethodDialog dialog = new PaymentMethodDialog(FBBaseWebViewActivity.this);
                    dialog.setPaymentListener(new PaymentMethodDialog.PaymentListener() {
                        @Override
                        public void onPaymentSelected(int index) {
                            // paying is set before the index is checked, so it is set for every
                            // choice; index 2 calls FBWeiChat.pay and 3 calls FBAlipay.pay, each
                            // with the parsed id.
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

        @JavascriptInterface
        public void come_back_view() {
            // Goes through messageHandler so that goBack runs on the main thread.
            messageHandler.sendMessage(messageHandler.obtainMessage(2, ""));
        }

        @JavascriptInterface
        public void payMentFBMember(String id){
            // Uses the same guards as deal_app_recharge, but opens the scan module's dialog with
            // the user's balance.
            if(UserSession.getInstance().checkLoginOrRedirect()) {
                return;
            }

            if (paying) {
                return;
            }
            //选择支付方式支付
            pendingPayId = id;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.garvaria.module.scan.dialog.PaymentMethodDialog dialog = new com.garvaria.module.scan.dialog.PaymentMethodDialog(FBBaseWebViewActivity.this,
                            UserSession.getInstance().getUserBalance(), 0.0,Boolean.valueOf(true));
                    dialog.setListener(new com.garvaria.module.scan.dialog.PaymentMethodDialog.OnPaymentMethodSelectedListener() {
                        @Override
                        public void onPaymentMethodSelected(int index) {
                            // buyingVip is set for any choice, so a later refreshUIForBusiness
                            // broadcast opens the VIP screen.
                            buyingVip = true;
                            payType = index;
                            paying = true;
                            if (payType == 2) {
                                FBWeiChat.getInstance().payMentFBMember(NumberUtils.parseInt(pendingPayId));
                            } else if (payType == 3) {
                                FBAlipay.getInstance().payMentFBMember(NumberUtils.parseInt(pendingPayId));
                            } else {

                                // Any index other than 2 or 3 pays on the server: the request
                                // carries the member id and pay type 1, is signed with the user
                                // id, and its FBUPPayResponse comes back as the event from
                                // createPayEvent.
                                FBMemberPayRequest payRequest = new FBMemberPayRequest();
                                payRequest.setMemberId(NumberUtils.parseInt(pendingPayId));
                                payRequest.setPayType(1);
                                ResponseConfig config = ResponseConfig.create(FBBaseWebViewActivity.this, FBUPPayResponse.class,createPayEvent(),Boolean.valueOf(false));
                                SignedRequest request = SignedRequest.createUserIdSigned(ApiUrls.initMemberBuyUrl, payRequest);
                                NetworkClient.getInstance().sendRequest(request, config);
                            }

                        }
                    });
                    dialog.show();
                }
            });

        }
    }

    /**
     * Loads every address except data:text/plain ones into the given view and returns false, so
     * the WebView also carries on with the navigation.
     */
    protected boolean handleUrlLoading(WebView webView, String url) {
        LogUtils.info("打开新的链接：" + url);
        if(!url.startsWith("data:text/plain,")) {
            webView.loadUrl(url);
        }
        return false;
    }

    /**
     * When activityReturn is false, two back presses within 2000 ms exit the process. A press at
     * 10000 ms shows the hint; one at 11500 ms (1500 apart) exits, while one at 12500 ms (2500
     * apart) shows the hint again. Every key returns false, so none is reported as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!activityReturn) {
                if((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    ToastUtils.showToast(getApplicationContext(), "再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // Analytics are closed through MobclickAgent before the process ends.
                    MobclickAgent.onKillProcess(this);
                    ActivityStack.exitProcess();
                }
            }
            else {
                goBack();
            }
        }
        return false;
    }

    @Override
    protected void goBack() {
        if (webView.canGoBack()) {
            WebBackForwardList webBack = webView.copyBackForwardList();
            int currentIndex = webBack.getCurrentIndex();
            if(currentIndex > 0) {
                webView.goBack();
            } else {
                super.goBack();
            }
        } else {
            super.goBack();
        }
    }


    /**
     * Hook for subclasses, called from jsTransferAndroid on the JavaScript thread; it does nothing
     * here.
     */
    protected void onJsTransfer(String s) {

    }

    /**
     * Hook for subclasses, called whenever reported progress is 99 or more.
     */
    protected void onProgressComplete() {

    }

    @Override
    public FBBaseEvent getBaseEvent(String s) {
        return null;
    }

    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return handleUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int code, String desc, String url) {
            // Uses the older error callback and loads the bundled 404 page into the activity's
            // webView field, not into the parameter.
            String htmlFilePath = "file:///android_asset/404.html";
            FBBaseWebViewActivity.this.webView.loadUrl(htmlFilePath);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // cancel() stops the load on any certificate error.
            handler.cancel();
        }
    };

    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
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

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            // Logs each console line with its line number and source, and returns true to mark the
            // message as handled.
            LogUtils.info("hhhhhh",cm.message() + " -- From line "
                    + cm.lineNumber() + " of "
                    + cm.sourceId());
            return true;
        }

    };
}
