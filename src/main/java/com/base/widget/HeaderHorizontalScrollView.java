/*
 * Horizontal scroller that publishes each scroll position change in two ways. It calls an optional
 * listener and, when a receiver is set, sends a broadcast intent carrying the new left and top
 * offsets. Touch interception also depends on a gesture detector whose listener accepts only
 * scrolls that are more horizontal than vertical.
 */
package com.base.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class HeaderHorizontalScrollView extends HorizontalScrollView {
	public interface OnScrollChangedListener {
		void onScrolled(int x, int y, int oldx, int oldy);
	}

	private BroadcastReceiver receiver;
	private final String receiverAction = "com.group_06.bothwaylistviewapi.widget.RECEIVER_ACTION";
	private Context context;
	private OnScrollChangedListener scrollListener = null;

	private GestureDetector gestureDetector;

	public HeaderHorizontalScrollView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context,
				new ScrollGestureListener());
		this.context = context;
	}

	public HeaderHorizontalScrollView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context,
				new ScrollGestureListener());
		this.context = context;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The listener is notified before the superclass handles the change. It receives the new
		// and old offsets in that order.
		if (scrollListener != null)
			scrollListener.onScrolled(l, t, oldl, oldt);
		super.onScrollChanged(l, t, oldl, oldt);
		// A broadcast is sent only while a receiver is set. The extras "l" and "t" hold the new
		// offsets.
		if (receiver != null) {
			Intent intent = new Intent();
			intent.putExtra("l", l);
			intent.putExtra("t", t);
			intent.setAction(receiverAction);
			context.sendBroadcast(intent);
		}

	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	public OnScrollChangedListener getOnScrollChangedListener() {
		return scrollListener;
	}

	public void setOnScrollChangedListener(
			OnScrollChangedListener mOnScrollChangedListener) {
		this.scrollListener = mOnScrollChangedListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Both checks must pass. Because && short-circuits, the detector sees an event only when
		// the superclass already wants to intercept it.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}

	/** Reports a scroll only when it is more horizontal than vertical. */
	class ScrollGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		ScrollGestureListener() {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// For example, distanceX 10 and distanceY 4 returns true, while equal distances return
			// false.
			return Math.abs(distanceY) < Math.abs(distanceX);
		}
	}

}
