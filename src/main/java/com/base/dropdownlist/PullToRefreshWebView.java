/*
 * Puts a WebView inside the pull-to-refresh container and decides from its scroll offset and page
 * height when a pull down or pull up may begin.
 */
package com.base.dropdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class PullToRefreshWebView extends
		PullToRefreshBase {

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	protected WebView createWebView(Context context, AttributeSet attrs) {
		WebView webView = new WebView(context);
		return webView;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createWebView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return ((WebView) refreshableView).getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		// The page height is scaled to on-screen pixels and floored: a content height of 800 at
		// scale 1.5 gives 1200, so a 400 px WebView allows pull-up from scroll offset 800.
		float exactContentHeight = (float) Math
				.floor((((WebView) refreshableView).getContentHeight() * ((WebView) refreshableView)
						.getScale()));
		return ((WebView) refreshableView).getScrollY() >= (exactContentHeight - ((WebView) refreshableView)
				.getHeight());
	}

}
