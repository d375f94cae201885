/*
 * Wraps an FBBaseWebView and a progress bar in a FrameLayout. setWebViewUrl hides the page, shows
 * the bar and starts loading. The chrome client reveals the page and notifies the
 * OnLoadCompleteListener once progress reaches 99. Every link navigation is stopped and handed to
 * the UrlCallback instead, and a load error replaces the page with a bundled 404 asset. The
 * webState flag ties these together so each load is reported once.
 */
package com.garvaria.base.web;

import air.com.cslz.flashbox.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class FBBaseWebViewLayout extends FrameLayout {
	
	private Context context;
	private FBBaseWebView webView;
	/**
	 * Only stored, returned and cleared; the interface declares no methods.
	 */
	private JsUnifiedInteractiveListener jsUnifiedInteractiveListener = null;
	private  ProgressBar progressBar = null;
	/**是否加载完成**/
	private Boolean webState = false;
	
	/** 网页跳转结果返回*/
	public interface UrlCallback {
		public void onUrlOverride(String url);
	}
	
	/** 加载完毕*/
	public interface OnLoadCompleteListener {
		public void onLoadComplete(boolean result);
	}
	
	private UrlCallback callback;
	
	private OnLoadCompleteListener onLoadCompleteListener;
	
	public FBBaseWebViewLayout(Context context) {
		super(context);
		initView(context);
	}

	public FBBaseWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initView(context);
	}
	
	public FBBaseWebViewLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context);
	}

	WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 对webview 跳转做拦截
			return handleUrlOverride(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
			// Resetting the flag lets the 404 page's own progress reveal the view and report
			// onLoadComplete(true).
			webState = false;
			// 显示404
			webView.loadUrl("file:///android_asset/404.html");
		}
	};
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reloads the URL that setWebViewUrl stored as the web view's tag.
			case 1:
				String url = (String) webView.getTag();
				webView.loadUrl(url);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	

	WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// The flag makes this fire once per load: progress 50, 99, 100 reveals the page and
			// calls the listener only at 99.
			if(newProgress >= 99 && !webState){
				webState = true;
				webView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				if(onLoadCompleteListener!=null)onLoadCompleteListener.onLoadComplete(true);
			}
			if(progressBar != null){
				progressBar.postInvalidate();
			}
			progressBar.setProgress(newProgress);
		}

	};
	
	/** 处理url*/
	private boolean handleUrlOverride(WebView view, final String url) {
		// A null or empty URL skips the callback, but the navigation is still stopped because true
		// is returned below.
		if (url != null && !TextUtils.isEmpty(url)) {
			if (callback != null)
				callback.onUrlOverride(url);
		}
		return true;
	}
	
	public void showLoading() {
		if (webView != null)
			webView.setVisibility(View.GONE);
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public void initView(Context context) {
		this.context = context;

		// Inflated without a parent and attached at the end of this method with match-parent size
		// on both axes.
		View webview_layout = LayoutInflater.from(context).inflate(
				R.layout.base_webview_layout, null, false);
		webView = (FBBaseWebView) webview_layout
				.findViewById(R.id.id_base_webview_webview);
		progressBar = (ProgressBar) webview_layout
				.findViewById(R.id.id_base_webview_progressbar);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false); // 不显示缩放按钮
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 添加js接口
		webView.addJavascriptInterface(new JsBridge(context),
				"imagelistner");
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		
		addView(webview_layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public class JsBridge {

		private Context context;

		public JsBridge(Context context) {
			this.context = context;
		}

	}
	
	public void reload() {
		if (webView != null)
			webView.reload();
	}
	
	public void clearFindMatches() {
		if (webView != null)
			webView.clearMatches();
	}
	
	public void clearFormData() {
		if (webView != null)
			webView.clearFormData();
	}
	
	public void clearHistory() {
		if (webView != null)
			webView.clearHistory();
	}
	
	public void clearDataDelayed() {
		if (webView != null)
			webView.postDelayed(new Runnable() {
				@Override
				public void run() {
					clearFormData();
					clearFindMatches();
					clearHistory();
				}
			}, 1000);
	}

	public void release() {
		// After release, setWebViewUrl and the scroll-callback getters and setters use webView
		// without a null check, so they must not be called again.
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		context = null;
		webView = null;
		progressBar = null;
		callback = null;
		onLoadCompleteListener = null;
		jsUnifiedInteractiveListener = null;
	}
	
	public UrlCallback getCallback() {
		return callback;
	}

	public JsUnifiedInteractiveListener getJsUnifiedInteractiveListener() {
		return jsUnifiedInteractiveListener;
	}
	
	public OnLoadCompleteListener getOnLoadCompeleteListener() {
		return onLoadCompleteListener;
	}
	
	public FBBaseWebView.OnScrollChangedCallback getOnScrollChangedCallback() {
		// Reads from the inner web view, which holds the callback; this layout keeps no copy.
		return webView.getOnScrollChangedCallback();
	}

	public FBBaseWebView getWebView() {
		return webView;
	}
	

	public Boolean getWebstate() {
		return webState;
	}

	public boolean canGoBack() {
		// Reports false once release has dropped the web view.
		if(webView!=null)
			return webView.canGoBack();
		return false;
	}
	
	public void goBack() {
		if (webView != null) {
			webView.goBack();
		}
	}
	
	/**
	 * 清除未处理的消息
	 */
	@Override
	protected void onDetachedFromWindow() {
		if (handler != null) {
			// A null token removes every pending message and callback, so a queued reload cannot
			// run after detach.
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		super.onDetachedFromWindow();
	}
	
	public void setCallback(UrlCallback callback) {
		this.callback = callback;
	}
	
	public void setJsUnifiedInteractiveListener(
			JsUnifiedInteractiveListener jsUnifiedInteractiveListener) {
		this.jsUnifiedInteractiveListener = jsUnifiedInteractiveListener;
	}
	
	public void setOnLoadCompeleteListener(
			OnLoadCompleteListener onLoadCompeleteListener) {
		this.onLoadCompleteListener = onLoadCompeleteListener;
	}
	
	public void setOnScrollChangedCallback(
			final FBBaseWebView.OnScrollChangedCallback onScrollChangedCallback) {
		webView.setOnScrollChangedCallback(onScrollChangedCallback);
	}
	
	public void setOnScrollTopBottomCallback(
			final FBBaseWebView.OnScrollTopBottomCallback onScrollTopBottomCallback) {
		webView.setOnScrollTopBottomCallback(onScrollTopBottomCallback);
	}

	/**
	 * 加载链接
	 * 
	 * @param url
	 */
	public void setWebViewUrl(String url) {
	    // The flag is reset first so the chrome client treats this as a new load, and the tag must
	    // be set before loading because the reload message reads it.
	    webState = false;
		showLoading();
		setTag(url);
		webView.setTag(url);
		webView.loadUrl(url);
	}
	
	public void setWebstate(Boolean webstate) {
		this.webState = webstate;
	}

	public interface JsUnifiedInteractiveListener {

	}


}
