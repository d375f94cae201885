/*
 * Shows a withdraw page from the app's assets in a web view with JavaScript turned on, and exposes
 * a bridge to it as app_js. initViews builds a title-less layout and configures the view.
 * refreshData loads the page URL and stores it as the view's tag, which the handler reloads when
 * the page calls openImage. The chrome client drives the progress bar and calls onPageLoadComplete
 * once progress reaches 99. onDestroy drops pending messages and destroys the web view before the
 * fields are nulled.
 */
package com.garvaria.module.mine.activity;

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
import com.project.busEvent.BaseEventProvider;
import com.project.busEvent.FBBaseEvent;
import com.utils.LogUtils;

public class FBMoneyWithdrawActivity extends FBBaseActivity implements BaseEventProvider 
{	// web 视图
	private FBBaseWebView webView = null;
	// 进度条
	protected ProgressBar progressBar = null;
	
	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) 
	{
		// 去掉头部
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		// 添加web视图
		contentView = LayoutInflater.from(this).inflate(R.layout.money_withdraw_activity, null, false);
		setContentView(contentView);
		// 进度条
		progressBar = (ProgressBar)findViewById(R.id.money_withdraw_activity_progressbar);
		// web
		webView = (FBBaseWebView)findViewById(R.id.money_withdraw_activity_webview);
		webView.enableOfflineCache();
		
		//支持javascript     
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
		// 使用本地缓存
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		WithdrawJsBridge jsBridge = new WithdrawJsBridge(getApplicationContext());
		// The bridge appears to the page as app_js, and only its methods annotated with
		// @JavascriptInterface can be called from script.
		webView.addJavascriptInterface(jsBridge, "app_js");
		
		// 设置客户端
		webView.setWebViewClient(webViewClient);
		
        webView.setWebChromeClient(webChromeClient);
	}
	
	public class WithdrawJsBridge
	{
		private Context context;
		public WithdrawJsBridge(Context context)
		{
			this.context = context;
		}
		
		@JavascriptInterface
	    public void openImage(String img) 
		{
			// Bridge calls arrive on a WebView background thread, so the work is posted to the
			// handler, which runs on the main thread. handleMessage loads the URL stored in the
			// view's tag, not the string passed in msg.obj.
			handler.sendMessage(handler.obtainMessage(1, img));
	    }
		
		/**
		 * 最终JS页面跟Android交互方法
		 * @param openMessage
		 */
		@JavascriptInterface
		public void jsTransferAndroid(String openMessage)
		{
			// Hands the page's message to onTransferData, which is empty here and meant to be
			// overridden.
			onTransferData(openMessage);
		}
		
		/**
		 * 关闭这个页面
		 */
		@JavascriptInterface
		public void come_back_view()
		{
			goBack();
		}
	}
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			if(msg.what == 1)
			{
				// The tag holds the URL that refreshData set, so this reloads the withdraw page.
				String url = (String)webView.getTag();
				webView.loadUrl(url);
			}
			super.handleMessage(msg);
		}
	};
	@Override
	protected void initStatusBar(int statusBarMode)
	{
		setStatusBarColor("#57affa");
	}
	
    protected WebViewClient webViewClient = new WebViewClient() 
    {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
            return handleUrlLoading(view, url);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
		{
			// Any load error replaces the content with the bundled 404 page from assets.
			webView.loadUrl("file:///android_asset/404.html");
		}

		@Override
        public void onPageFinished(WebView view, String url) 
        {
            super.onPageFinished(view, url);
        }

        @Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling refuses any page whose certificate fails, rather than loading it anyway.
			handler.cancel();
		}
    };
    
    protected WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public void onProgressChanged(WebView view, int progress) 
        {
            super.onProgressChanged(view, progress);
           
            progressBar.setProgress(progress);
            progressBar.postInvalidate();
            // For example, progress 3 shows the bar, progress 50 only updates it, and progress 99
            // or 100 hides it and calls onPageLoadComplete. That hook can therefore run twice in
            // one load if both values are reported.
            if(progress <= 5)
            {
                progressBar.setVisibility(View.VISIBLE);
            }
            else if(progress >= 99)
            {
                onPageLoadComplete();
                progressBar.setVisibility(View.GONE);
            }
        }
    };
    
    /**
     * 处理URL打开
     */
    protected boolean handleUrlLoading(WebView view, String url)
    {
        LogUtils.info("打开新的链接：" + url);
        // Always returns false, so the WebView handles the navigation itself. URLs that do not
        // start with data:text/plain, are also passed to loadUrl explicitly.
        if(!url.startsWith("data:text/plain,"))
        {
            view.loadUrl(url);
        }
        return false;
    }
    
    /**
     * 页面加载完成时调用
     */
    protected void onPageLoadComplete()
    {
    }
    
    /**
     * 将H5传值给native
     * @param message
     */
    protected void onTransferData(String message)
    {
    }
	
	@Override
	protected void refreshData() 
	{
		super.refreshData();
		
		String url = "file:///android_asset/test_project/pages/withdraw/withdraw.html?moneynum=65";
		webView.loadUrl(url);
		// The URL is kept as the view's tag so the openImage path can load it again later.
		webView.setTag(url);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// A result bundle containing whether_refresh reloads the page and skips the base class
		// handling; any other result goes to super.
		Bundle bundle = getReturnBundle(data);
		// 如果需要刷新
		if(null != bundle && bundle.containsKey("whether_refresh"))
		{
			webView.reload();
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
    public FBBaseEvent getBaseEvent(String flag) {
        return null;
    }

    @Override
    protected void onDestroy()
    {
        if (handler != null)
        {
            // Clearing queued messages keeps a pending openImage reload from reaching the web view
            // after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        
        if(null != webView)
        {
        	// Child views are removed before destroy, and super.onDestroy runs before the fields
        	// are set to null.
        	webView.removeAllViews();
        	webView.destroy();
        }
        super.onDestroy();
        
        webView = null;
        progressBar = null;
        handler = null;
    }
}
