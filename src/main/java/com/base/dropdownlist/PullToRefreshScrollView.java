/*
 * Puts a plain ScrollView inside the pull-to-refresh container and decides from its scroll offset
 * when a pull down or pull up may begin.
 */
package com.base.dropdownlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends
		PullToRefreshBase {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	protected ScrollView createScrollView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context);
		return scrollView;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return ((ScrollView) refreshableView).getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		// Pull-up is allowed once the scroll offset reaches the child's height minus this
		// container's height, so a 1500 px child in a 500 px container allows it from 1000; with
		// no child it is never allowed.
		View scrollViewChild = ((ScrollView) refreshableView).getChildAt(0);
		if (null != scrollViewChild) {
			return ((ScrollView) refreshableView).getScrollY() >= (scrollViewChild
					.getHeight() - getHeight());
		}
		return false;
	}

}
