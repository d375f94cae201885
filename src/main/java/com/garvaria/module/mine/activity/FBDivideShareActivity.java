/*
 * Shows a full-screen WebView page for a share campaign and bridges it to native code. initViews
 * inflates the layout, turns on JavaScript, DOM storage and cache-first loading, and registers
 * ShareJsInterface under the name "app_js" along with the two client objects. refreshData loads
 * the share URL and also stores it as the view's tag, so that a later JavaScript openImage call
 * can reload it through the main-thread handler. The share button in the page opens a dialog, and
 * the chosen target is passed to the screenshot activity. Page progress drives the progress bar
 * and the onPageLoaded hook.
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

import com.garvaria.activitystack.ActivityStack;
import com.garvaria.base.FBBaseWebView;
import com.garvaria.base.dialog.ServiceShareDialog;
import com.garvaria.baseclass.FBBaseActivity;
import com.utils.LogUtils;

/**
 * 百万乘客瓜分
 */
public class FBDivideShareActivity extends FBBaseActivity {

	/**
	 * 视图
	 */
	private FBBaseWebView webView = null;
	/**
	 * Only webChromeClient changes this bar: it is shown at progress 5 or below and hidden at 99
	 * or above. onDestroy sets it to null.
	 */
	protected ProgressBar progressBar = null;

	@Override
	protected void initViews(String titleString, Boolean showBack, String layoutName, String titleName) {

		// 隐藏顶部标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 布局
		this.contentView = LayoutInflater.from(this).inflate(R.layout.divide_share_activity, null, false);
		// This call comes after requestWindowFeature, because Android requires window features to
		// be requested before content is set.
		this.setContentView(contentView);

		progressBar = (ProgressBar) this.findViewById(R.id.divide_share_activity_progressbar);

		// 初始化webview
		webView = (FBBaseWebView) this.findViewById(R.id.divide_share_activity_webview);
		webView.enableOfflineCache();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 打开js支持
		webSettings.setBuiltInZoomControls(false);// 不显示放大缩小按钮
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// Cached resources are used whenever they exist, even if expired, and the network is used
		// only when nothing is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存

		// js交互，app_js是给h5添加方法时声明的名字
		webView.addJavascriptInterface(new ShareJsInterface(getApplicationContext()), "app_js");
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
	}

	@Override protected void initStatusBar(int statusBarMode) {
		setStatusBarColor("#57affa");
	}

	@Override
	protected void refreshData() {
		super.refreshData();
		// The tag holds the same URL so that message 1 in the handler can load it again later.
		webView.loadUrl("http://share.example/wechat/home/AppManager/share_million");
		// 加进去而已
		webView.setTag("http://share.example/wechat/home/AppManager/share_million");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle = getReturnBundle(data);
		// Only the presence of the "whether_refresh" key matters, not its value; when it is
		// present the page reloads and the base handling is skipped.
		if (bundle != null && bundle.containsKey("whether_refresh")) {
			webView.reload();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 页面销毁
	 */
	@Override
	protected void onDestroy() {
		// Pending messages are cleared before the WebView is destroyed, so a queued reload cannot
		// reach a destroyed or null view.
		if (handler != null) {
			// 移除所有消息和回调
			handler.removeCallbacksAndMessages(null);
		}
		// 停止webview
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
		// 赋null，以便GC
		webView = null;
		progressBar = null;
		handler = null;
	}

	/**
	 * 打开新的链接
	 */
	protected boolean handleUrl(WebView view, String url) {
		// 日志
		LogUtils.info("打开新的链接：" + url);
		// URLs beginning with "data:text/plain," are not loaded; every other URL is loaded into
		// the same view. The method returns false in both cases.
		if (!url.startsWith("data:text/plain,")) {
			view.loadUrl(url);
		}
		return false;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity. This
	 * lets JavaScript bridge calls, which arrive off that thread, hand work back to it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 重新加载保存的链接
			if (msg.what == 1) {
				// The string sent with the message is not read; the URL always comes from the tag
				// set in refreshData.
				String url = (String) webView.getTag();
				webView.loadUrl(url);
			}
			super.handleMessage(msg);
		}
	};

	public class ShareJsInterface {
		private Context context;

		public ShareJsInterface(Context context) {
			this.context = context;
		}

		// js调用后重新加载页面
		@JavascriptInterface
		public void openImage(String string) {
			handler.sendMessage(handler.obtainMessage(1, string));
		}

		/**
		 * 与js交互时用到的方法，在js里直接调用的 例如：window.app_js.jsTransferAndroid(‘html调用手机方法’)
		 */
		@JavascriptInterface
		public void jsTransferAndroid(String param) {
			onJsTransfer(param);
		}

		@JavascriptInterface
		public void come_back_view() {
			goBack();
		}

		@JavascriptInterface
		public void clickShareButton() {
			// Bridge methods run on a WebView background thread, so the dialog is built and shown
			// on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ServiceShareDialog.ServiceShareBuilder builder = new ServiceShareDialog.ServiceShareBuilder(FBDivideShareActivity.this);
					builder.setListener(new ServiceShareDialog.ServiceShareBuilder.ShareTargetListener() {
						@Override
						public void onShareTarget(int shareTarget) {
							Bundle bundle = new Bundle();
							bundle.putInt("share_type", shareTarget);
							// The selected target number is passed to the screenshot activity
							// under the key "share_type".
							ActivityStack.startActivity(FBDivideShareScreenshotActivity.class, bundle);
						}
					});
					builder.create().show();
				}
			});
		}
	}

	// 新建一个WebViewClient类，用于辅助WebView处理各种通知、请求等事件
	protected WebViewClient webViewClient = new WebViewClient() {
		// 重写它的shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return handleUrl(view, url);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// On any load error the page is replaced with the bundled asset page. The activity's
			// field is used here, not the view passed in.
			webView.loadUrl("file:///android_asset/404.html");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书无效时不继续加载
			handler.cancel();
		}
	};

	// 新建WebChromeClient类，辅助WebView处理JavaScript的对话框、网站图标、网站title、加载进度等。
	protected WebChromeClient webChromeClient = new WebChromeClient() {
		// 覆写WebView的WebChromeClient中的onProgressChanged方法以当加载进度改变时会回调该方法，同时会传入一个表示加载进度的int类型参数newProgress，通过该参数我们可以获取当前的页面加载进度，传递给progressBar即可。
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress);
			progressBar.postInvalidate();
			// For example, progress 3 shows the bar, 50 leaves it as it is, and 100 calls
			// onPageLoaded and then hides the bar.
			if (newProgress <= 5) {
				progressBar.setVisibility(View.VISIBLE);
			} else if (newProgress >= 99) {
				onPageLoaded();
				progressBar.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * This hook and onPageLoaded do nothing here; subclasses override them to react to the
	 * JavaScript transfer and to a finished load.
	 */
	protected void onJsTransfer(String string) {
	}

	protected void onPageLoaded() {
	}
}
