/*
 * ViewPager whose swipe handling is controlled by a flag. It is checked on every touch, so
 * setSlide takes effect from the next event.
 */
package com.base.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off with setSlide(false).
 */
public class MYViewPageSlide extends ViewPager {

	private boolean slideEnabled = true;
	public MYViewPageSlide(Context context) {
		super(context);
	}

	public MYViewPageSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlide(boolean slide) {
		slideEnabled = slide;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		// When disabled, the pager returns false and consumes nothing, so the gesture is left to
		// other views.
		if(slideEnabled) {
			return super.onTouchEvent(arg0);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// Never intercepting while disabled means child views keep receiving the whole gesture.
		if(slideEnabled) {
			return super.onInterceptTouchEvent(arg0);
		}
		return false;
	}

}
