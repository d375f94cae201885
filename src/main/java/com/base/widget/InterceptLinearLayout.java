/*
 * LinearLayout that takes every touch gesture for itself rather than letting children handle it.
 */
package com.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptLinearLayout extends LinearLayout {


	public InterceptLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Intercepting from the down event on routes all events to this layout's onTouchEvent, so
		// children never receive them.
		return true;
	}

}
