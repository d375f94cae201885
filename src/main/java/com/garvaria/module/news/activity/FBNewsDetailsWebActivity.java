/*
 * Shows one news article in a WebView, reading the start URL, news id, title and flags from the
 * launch bundle and loading the URL once the base activity has set up the views. Page script
 * reaches the activity through the JsBridge object registered as "app_js". Collect, share and
 * point calls from script run only while the current page has the same host, scheme and port as
 * the start URL. Bridge calls are posted to messageHandler, which runs them on the main thread.
 * Collect state is returned to the caller on back, and a WeChat share success awards points for
 * this news id.
 */
package com.garvaria.module.news.activity;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBBaseWebView;
import com.garvaria.baseclass.FBBaseActivity;
import com.garvaria.manage.login.UserSession;
import com.garvaria.module.checkin.request.FBCheckInExchangeNetManage;
import com.garvaria.module.news.datainfo.FBShareDataInfo;
import com.garvaria.network.ApiUrls;
import com.garvaria.network.NetworkClient;
import com.garvaria.network.netdata.news.FBDeleteCollectionRequestModel;
import com.garvaria.network.netdata.news.FBNewsRecordRequestModel;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.EventBusHelper;
import com.project.busEvent.FBBaseEvent;
import com.umeng.analytics.MobclickAgent;
import com.utils.BitmapUtils;
import com.utils.EventTracker;
import com.utils.LogUtils;
import com.utils.NumberUtils;
import com.utils.ToastUtils;
import com.cynevik.FBWeiChat;
import com.cynevik.event.FBWeiChatShareSuccessEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * A lightweight 
 * WebActivity implementation!
 */
public class FBNewsDetailsWebActivity extends FBBaseActivity implements BaseEventProvider
{
    protected FBBaseWebView webView = null;
    protected String title = "";
    protected String webUrl = "";
    protected  Boolean activityReturn=true;
    protected ProgressBar progressBar;

    /**
     * Read from "newscachepolicy" before super.onCreate; when true, initViews turns on the web
     * view's offline cache.
     */
    protected Boolean cachePolicy = false; // 是否使用缓存
    public boolean hasLoaded = false;
    private int newsId = 0;
    private String pageTag = "";
    private long lastBackPressTime = 0;

    private FBShareDataInfo shareInfo=null;

    private Integer collectId=0;//收藏id
    private int collectType=0;//收藏类型,1收藏，2，取消

    /**
     * Written by onPageStarted and read by JsBridge methods, which WebView calls on its own
     * background thread; volatile lets those calls see the latest value.
     */
    private volatile boolean bridgeAllowed = false;//当前页面是否与初始页面同源

    /**
     * Prepare to show the content from a given URL!
    */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // See if we have a valid URL parameter
        Bundle params = getParamsBundle();
        if (params == null)
        {
            LogUtils.debug("请传递路径[webUrl]给WebView");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Bundle.getInt returns 0 when "news_id" is absent, so newsId stays 0 for callers that
        // pass no id.
        newsId=params.getInt("news_id");
        webUrl = params.getString("webUrl");
        if (webUrl == null || webUrl.isEmpty())
        {
            LogUtils.debug("请传递路径[webUrl]给WebView.");
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        // News cache policy
        if (params.containsKey("newscachepolicy"))
            cachePolicy = params.getBoolean("newscachepolicy");
        // Activity return policy
        if (params.containsKey("Activity_Return"))
            activityReturn = params.getBoolean("Activity_Return");

        // Get the title from parameters
        title = params.getString("title");

        // initViews reads title, activityReturn and cachePolicy, so they are set above, before
        // this call. webView is assigned only in initViews and is used right after this call, so
        // initViews must have run by then.
        super.onCreate(savedInstanceState);
        webView.loadUrl(webUrl);
        // The tag keeps the start URL. Message 1 in messageHandler reloads from it, and redirects
        // do not change it.
        webView.setTag(webUrl);
    }

    // Setup the Web view
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"}) @Override
    protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName)
    {
        // The titleString and showBack arguments are ignored. The title and activityReturn fields
        // are passed instead, with a fixed layout name.
        super.initViews(title, activityReturn, "news_details_web_activity",titleName);
        progressBar= (ProgressBar) findViewById(R.id.news_details_web_activity_progressbar);
        webView = (FBBaseWebView) findViewById(R.id.news_details_web_activity_webview);

        if (cachePolicy)
            webView.enableOfflineCache();

            WebSettings settings=webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(false);

            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.addJavascriptInterface(new JsBridge(getApplicationContext()), "app_js");
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(chromeClient);
    }

    protected WebViewClient webViewClient = new WebViewClient()
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            return handleUrlLoad(view, url);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error replaces the page with the error page bundled in the app's assets.
            webView.loadUrl("file:///android_asset/404.html");  // 访问手机assets下的离线错误页面

        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // This runs for every navigation, so an in-page link to another host turns the bridge
            // off until a page from the start origin loads again.
            bridgeAllowed = isSameOrigin(url);
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load, so the page never shows over a failed TLS
            // check.
            sslErrorHandler.cancel();
        }
    };

    protected WebChromeClient chromeClient = new WebChromeClient()
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            progressBar.postInvalidate();
            // The bar appears while progress is 5 or less and hides at 99 or more. onPageLoaded
            // may run more than once for one page, for example once at 99 and again at 100.
            if(newProgress<=5){
                progressBar.setVisibility(View.VISIBLE);
            }else if (newProgress>=99){
                onPageLoaded();
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    // Callback for page loading completion
    protected void onPageLoaded() {
        // override me
    }

    /* !Received data from JS
    */
    protected void onTransfer(String data) {
        // override me
    }

    @Override
    protected void refreshData() {
        super.refreshData();
    }

    @Override
    protected void goBack() {
        // The caller gets collection_Id and collect_type. Both are 0 when the page made no collect
        // call.
        hideKeyboard();
        Bundle arg=new Bundle();
        arg.putInt("collection_Id",collectId);
        arg.putInt("collect_type",collectType);
        ActivityStack.finishWithResult(arg);
    }

    // 收藏
    private void addToCollection(int inforId) {
        FBNewsRecordRequestModel recordRequest = new FBNewsRecordRequestModel();
        recordRequest.setInforId(inforId);
        ResponseConfig config = ResponseConfig.create(this,true);
        // The request is signed with the user id, and ResponseConfig is bound to this activity.
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.inforUserCollectUrl, recordRequest), config);

    }

    //取消收藏
    private void deleteCollection(Integer id) {
        List<Integer> selectedIds =new ArrayList<Integer>();
        selectedIds.add(id);
        FBDeleteCollectionRequestModel deleteRequest = new FBDeleteCollectionRequestModel();
        // The delete API takes an array of ids, so the single id is wrapped in a one-element list.
        deleteRequest.setInforIdToArray(selectedIds);
        ResponseConfig config=ResponseConfig.create(this,true);
        NetworkClient.getInstance().sendRequest(SignedRequest.createUserIdSigned(ApiUrls.inforDeleteUrl,deleteRequest),config);
    }

    /**
     * 刷新页面请求
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle arg = getReturnBundle(data);
        // A child activity that returns "whether_refresh" makes the page reload, and
        // super.onActivityResult is then skipped.
        if(arg!=null&&arg.containsKey("whether_refresh")){
            webView.reload();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void returnShareSuccessHander(FBWeiChatShareSuccessEvent event) {
        // Receives events only after case 10000004 registers this activity with the bus. It awards
        // points for this article's newsId, with type 2.
        FBCheckInExchangeNetManage.getInstance().sharePoints(""+newsId, 2);
    }

    @Override
    protected void onDestroy() {
        if (messageHandler!=null){
            // Pending messages are dropped first so none of them reaches webView after it is
            // destroyed below.
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (webView!=null){
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        // Nulling happens after super.onDestroy so base-class teardown can still use these fields.
        webView=null;
        progressBar=null;
        title=null;
        webUrl=null;
        messageHandler=null;
    }

    private boolean isSameOrigin(String url) {
        String base = webUrl;
        if (url == null || base == null) return false;
        Uri page = Uri.parse(url);
        Uri origin = Uri.parse(base);
        // A URL with no host, such as a data: or file: URL, never counts as same-origin.
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(origin.getHost())
                && TextUtils.equals(page.getScheme(), origin.getScheme())
                && page.getPort() == origin.getPort();
    }

    // 处理Url的加载
    protected boolean handleUrlLoad(WebView view, String url)
    {
        // Every URL except data:text/plain ones is loaded into the same view, so links never leave
        // the app. The method returns false in every case.
        LogUtils.info("打开新的链接：" + url);
        // 加载外部Web内容
        if (!url.startsWith("data:text/plain,"))
            view.loadUrl(url);

        return false;
    }

    /**
     * 双击返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!activityReturn) {
                // Only when activityReturn is false does back need two presses within 2000 ms to
                // exit. Presses at t=0 and t=1500 exit, but a second press at t=2500 only shows
                // the toast again and restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.showToast(getApplicationContext(), "再按一次退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    MobclickAgent.onKillProcess(this);
                    ActivityStack.exitProcess();
                }
            } else {
                goBack();
            }
        }
        // Returns false in every case, including after goBack or exit.
        return false;
    }

    /**
     *  与js交互时用到的方法
     */
    public class JsBridge{
        private Context context;
        public JsBridge(Context context) {
            this.context = context;
        }
        //打开图片
        @JavascriptInterface
        public void openImage(String img){
            // img is attached to message 1, but that case ignores msg.obj and reloads the start
            // URL held in the view's tag.
            messageHandler.sendMessage(messageHandler.obtainMessage(1, img));
        }
        @JavascriptInterface
        public void jsTransferAndroid(String lable){
            onTransfer(lable);
        }
        //处理返回
        @JavascriptInterface
        public void come_back_view(){
            goBack();
        }
        //处理收藏
        @JavascriptInterface
        public void deal_collect(int id,int type){
            // Calls from a page that is not same-origin are dropped. Otherwise the id and type go
            // to the main thread, where the login check and request run.
            if (!bridgeAllowed) return;
            Map<String,Integer> param = new HashMap<String, Integer>();
            param.put("cid",id);
            param.put("collect",type);
            messageHandler.sendMessage(messageHandler.obtainMessage(2,param));
            LogUtils.info("hhhhh",type+"<<<<<<<>>>>>>>"+id);
        }

        //处理分享
        @JavascriptInterface
        public void deal_share(String param,int type){
            if (!bridgeAllowed) return;
            LogUtils.info("hhhhh",param+"<<<<<<<>>>>>>>"+type);
            if (!TextUtils.isEmpty(param)) {
                Gson gson = new Gson();
                FBShareDataInfo infor = gson.fromJson(param, FBShareDataInfo.class);
                // A share type of 1 from script becomes 2, and any other value becomes 1. For
                // example, deal_share(json, 1) stores share type 2.
                infor.setShareType(type==1?2:1);
                messageHandler.sendMessage(messageHandler.obtainMessage(3,infor));
            }
        }

        //处理点击增加积分
        @JavascriptInterface
        public void add_point(String typeString) {
            if (!bridgeAllowed) return;
            // The string from script is sent as-is with type 3. No number check is done here.
            FBCheckInExchangeNetManage.getInstance().sharePoints(""+typeString, 3);
        }
    }

    /**
     * The no-argument Handler binds to the thread that creates the activity, so every case runs on
     * the main thread and may touch views.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1: // 图片查看
                    String url = (String) webView.getTag();
                    webView.loadUrl(url);
                    break;
                case 2: //收藏
                    Map<String,Integer> map = (Map<String, Integer>) msg.obj;
                    // Goes on only when checkLoginOrRedirect returns false. Otherwise the message
                    // is dropped and super.handleMessage is skipped. The collect and cid values go
                    // through string form and NumberUtils.parseInt.
                    if(map!=null&&!UserSession.getInstance().checkLoginOrRedirect()) {
                        int collect = NumberUtils.parseInt("" + map.get("collect"));
                        int id = NumberUtils.parseInt("" + map.get("cid"));
                        collectId=id;
                        // Script type 2 means add and is stored as collectType 1; any other type
                        // deletes and stores 2. For example, deal_collect(15, 2) calls
                        // addToCollection(15) and leaves collectId 15, collectType 1.
                        if (collect == 2) {
                            collectType=1;
                            addToCollection(id);
                        } else {
                            collectType=2;
                            deleteCollection(id);
                        }
                    } else {
                        return;
                    }
                    break;

                case 3://JS调用分享
                    // Kept in a field because the bitmap message from the downloadImage call,
                    // which is given messageHandler, arrives later and needs these share details.
                    shareInfo = (FBShareDataInfo) msg.obj;
                    if(shareInfo == null)return;
                    BitmapUtils.downloadImage(shareInfo.getImgUrl(), messageHandler);
                    EventTracker.showWithTimeout(FBNewsDetailsWebActivity.this,FBWeiChat.WEICHAT_SHARE_MARK,30,R.string.marked_words221);
                    break;
                case 10000004://分享
                    // Receives a Bitmap as obj and shares using the info stored by case 3. Nothing
                    // is shared if no share call came first. Registering with the event bus here
                    // lets returnShareSuccessHander hear the share result.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if(shareInfo!=null){
                        FBWeiChat.getInstance().shareToWX(shareInfo.getTitle(),shareInfo.getDesc(), shareInfo.getLink(), shareInfo.getShareType(),bitmap);
                        EventBusHelper.register(FBNewsDetailsWebActivity.this);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public FBBaseEvent getBaseEvent(String url) {
        // Returns null for every url.
        return null;
    }
}
