/*
 * A ScrollView that, at the top of its scroll range, lets the user pull down a header and the
 * content view beneath it, up to a maximum distance. onInterceptTouchEvent records the touch-down
 * point and both views' resting bounds, and takes over downward drags that start at scroll 0.
 * onTouchEvent shifts the views by hand with layout calls while moving. On release it restores the
 * saved bounds and animates back.
 */
package com.garvaria.base.list;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 下拉ScrollView
 */
public class FBPullScrollView extends ScrollView {
	private View headerView, contentView;
	private int headerTop, contentTop;
	private int headerBottom, contentBottom;
	private Rect headerRect = new Rect();
	private Rect contentRect = new Rect();
	private Point touchDownPoint = new Point();
	/**
	 * isPulling means the views are displaced and must be restored on UP. isMoved makes
	 * onTouchEvent consume the gesture. canPull is armed on DOWN at scroll 0.
	 */
	boolean isPulling = false;
	boolean isMoved = false;
	boolean canPull = false;

	/**
	 * Without attrs this stays 0 and caps every pull at 0. If the attribute is missing, the -1
	 * default caps deltas at -1. Either way no pull starts.
	 */
	private int maxPullDistance = 0;

	public FBPullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public FBPullScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		if (attrs == null) {
			return;
		}

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.PullScrollView);

		if (a != null) {
			this.maxPullDistance = (int) a.getDimension(R.styleable.PullScrollView_psv1MaxPullDistance, -1);
			a.recycle();
		}
	}

	/**
	 * 设置需要拉伸的view
	 */
	public void setmHeaderView(View mHeaderView) {
		this.headerView = mHeaderView;
	}

	@Override
	protected void onFinishInflate() {
		// 第一个子view作为内容view
		if (getChildCount() > 0) {
			// ScrollView holds a single child, which becomes the content that moves during a pull.
			this.contentView = getChildAt(0);
		}
		super.onFinishInflate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP :
				if (isPulling) {
					// Each view is laid out back at its resting rect, then animated from its
					// pulled offset to 0, so it seems to slide back over 200 ms.
					headerView.layout(headerRect.left, headerRect.top, headerRect.right, headerRect.bottom);
					TranslateAnimation headerTrans = new TranslateAnimation(0, 0, headerTop - headerRect.top, 0);
					headerTrans.setDuration(200);
					headerView.startAnimation(headerTrans);
					contentView.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
					TranslateAnimation foodTrans = new TranslateAnimation(0, 0, contentTop - contentRect.top, 0);
					foodTrans.setDuration(200);
					contentView.startAnimation(foodTrans);
					isPulling = false;
				}
				isMoved = false;
				canPull = false;
				break;
			case MotionEvent.ACTION_MOVE :
				// Measured from the DOWN point stored in onInterceptTouchEvent; upward movement is
				// clamped to 0.
				int deltaY = (int) ev.getY() - touchDownPoint.y;
				if (deltaY < 0) {
					deltaY = 0;
				} else if (deltaY > maxPullDistance) {
					deltaY = maxPullDistance;
				}
				if (deltaY > 0 && deltaY >= getScrollY() && canPull) {
					// With deltaY 100, scale is 50: the header moves 25 px and the content 50 px,
					// so the content slides down twice as fast as the header.
					float scale = deltaY * 0.5f;
					headerTop = (int) (headerRect.top + scale * 0.5f);
					headerBottom = (int) (headerRect.bottom + scale * 0.5f);
					contentTop = (int) (contentRect.top + scale);
					contentBottom = (int) (contentRect.bottom + scale);
					// The gap grows by scale/2. If the header overlaps the content by 40 px, the
					// displacement stops growing once scale passes 80, which is a deltaY of 160.
					if (contentTop <= headerBottom) {
						headerView.layout(headerRect.left, headerTop, headerRect.right, headerBottom);
						contentView.layout(contentRect.left, contentTop, contentRect.right, contentBottom);
						isPulling = true;
						isMoved = true;
					}
				}
				break;
		}
		// While a pull is active the event is consumed, so the ScrollView does not also scroll it.
		return isMoved || super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// These rects are the resting positions that ACTION_UP restores.
			touchDownPoint.set((int) ev.getX(), (int) ev.getY());
			headerRect.set(headerView.getLeft(), headerView.getTop(),
					headerView.getRight(), headerView.getBottom());
			contentRect.set(contentView.getLeft(), contentView.getTop(),
					contentView.getRight(), contentView.getBottom());
			isPulling = false;
			if (getScrollY() == 0) {
				canPull = true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// 拦截处理
			int deltaY = (int) ev.getY() - touchDownPoint.y;
			if (deltaY < 0) {
				deltaY = 0;
			} else if (deltaY > maxPullDistance) {
				deltaY = maxPullDistance;
			}
			// A downward drag that starts with scrollY at 0 is intercepted, and the move is fed to
			// onTouchEvent so the pull starts on this same event.
			if (deltaY > 0 && deltaY >= getScrollY() && getScrollY() == 0) {
				onTouchEvent(ev);
				return true;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}
}
