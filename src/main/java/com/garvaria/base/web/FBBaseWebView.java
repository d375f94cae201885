/*
 * A WebView that clears the app's on-disk web caches when a URL's stored stamp is a day or more
 * old, then loads as usual. Stamps live in PreferenceUtils, keyed by the URL string. Each scroll
 * change is reported to two optional callbacks: one receives the scroll delta and the other
 * whether the view sits at the top.
 */
package com.garvaria.base.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garvaria.utils.AppContext;
import com.garvaria.utils.FBDateUtil;
import com.garvaria.utils.PreferenceUtils;

import java.io.File;
import java.util.Map;

public class FBBaseWebView extends WebView {
	
	/**
	 * 网络滚屏回调接口
	 */
	public interface OnScrollChangedCallback {
		void onScrolled(int l, int t);
	}
	
	
	/**
	 * 网络滚屏回调接口
	 */
	public interface OnScrollTopBottomCallback {
		void onScrollTopBottom(Boolean top);
	}
	
	/***滚动监听 */
	private OnScrollChangedCallback scrollChangedCallback;
	private OnScrollTopBottomCallback scrollTopBottomCallback = null;
	private Context context = null;
	/**
	 * Nothing in the class assigns this after declaration, so it stays false and the two-argument
	 * loadUrl goes straight to super without the stamp check.
	 */
	private Boolean cacheEnabled = false;
	
	public FBBaseWebView(Context context) {
		super(context);
		init(context);
	}
	
	public FBBaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public FBBaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	* 初始化
	 * @param context */
	private void init(Context context) {
		this.context = context;
		this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
	}
	
	/** 清空 浏览器 文件 */
	public void clearWebCache(){
		
		// A failed database delete is only logged; the directory cleanup below still runs.
		try {
			 context.deleteDatabase("webview.db");
	         context.deleteDatabase("webviewCache.db"); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        //WebView 缓存文件 
        File appCacheDir = new File(AppContext.context.getFilesDir().getAbsolutePath() + "/webcache"); 
        File webviewCacheDir = new File(AppContext.context.getCacheDir().getAbsolutePath() + "/webviewCache"); 
        
        //删除webview 缓存目录 
        if(webviewCacheDir.exists()) { 
        	deleteDir(webviewCacheDir);
        } 
        //删除webview 缓存缓存目录 
        if(appCacheDir.exists()) { 
        	deleteDir(appCacheDir);
        } 
	}

	private static void deleteDir(File file) {
		// listFiles returns null for a plain file, which ends the recursion. Children are deleted
		// first because a directory can only be deleted once it is empty.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		file.delete();
	}
	
	/**
	 * @return the onScrollChangedCallback
	 */
	public OnScrollChangedCallback getOnScrollChangedCallback() {
		return scrollChangedCallback;
	}
	
	/**
	 * @return the onScrollTopBottomCallback
	 */
	public OnScrollTopBottomCallback getOnScrollTopBottomCallback() {
		return scrollTopBottomCallback;
	}

	@Override
	public void loadUrl(String url) {
		// A stored value of -1 means no stamp yet, so the first load only records the current time
		// and clears nothing.
		long updatetime = PreferenceUtils.getLong(url);
		long timeinmilis = FBDateUtil.getTimeInMillis();
		// Example: stamped at time T and loaded 25 hours later, the gap is 90,000,000 ms, at least
		// 86,400,000, so caches are cleared and the stamp is reset. At 23 hours nothing changes,
		// so the day counts from the last clear, not the last load. Math.abs also triggers a clear
		// when the clock has moved a day backwards.
		if (updatetime != -1) {
			// 超过一天就清除
			if (Math.abs(timeinmilis - updatetime) >= 86400L * 1000L) {
				clearWebCache();
				PreferenceUtils.putLong(url, timeinmilis);
			}
		} else {
			PreferenceUtils.putLong(url, timeinmilis);
		}
		super.loadUrl(url);
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		if (cacheEnabled) {
			long updatetime = PreferenceUtils.getLong(url);
			long timeinmilis = FBDateUtil.getTimeInMillis();
			if (updatetime != -1) {
				// 超过一天就清除
				if (Math.abs(timeinmilis - updatetime) >= 86400L * 1000L) {
					clearWebCache();
					PreferenceUtils.putLong(url, timeinmilis);
				}
			} else {
				PreferenceUtils.putLong(url, timeinmilis);
			}
		}
		super.loadUrl(url, additionalHttpHeaders);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollChangedCallback != null) {
			// Deltas, not positions: scrolling from y=100 to y=140 reports (0, 40).
			scrollChangedCallback.onScrolled(l - oldl, t - oldt);
		}
		Boolean istop = false;
		// Reported on every scroll change, true only when the vertical offset is exactly 0.
		if (this.getScrollY() == 0) {
			istop = true;
		}
		if(scrollTopBottomCallback != null) {
			scrollTopBottomCallback.onScrollTopBottom(istop);
		}
	}
	
	
	/**
	 * @param onScrollChangedCallback the onScrollChangedCallback to set
	 */
	public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
		this.scrollChangedCallback = onScrollChangedCallback;
	}

	/**
	 * @param onScrollTopBottomCallback the onScrollTopBottomCallback to set
	 */
	public void setOnScrollTopBottomCallback(final OnScrollTopBottomCallback onScrollTopBottomCallback) {
		this.scrollTopBottomCallback = onScrollTopBottomCallback;
	}

}
