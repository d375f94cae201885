/*
 * A ListView that steps out of a gesture when the movement is mainly sideways, so a child that
 * scrolls horizontally keeps the touch. It compares horizontal and vertical travel summed over
 * each gesture.
 */
package com.garvaria.base.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 横向滑动时不拦截触摸事件的listview
 */
public class FBListView extends ListView {
	private float lastX = 0;
	private float lastY = 0;
	private float totalDeltaX = 0;
	private float totalDeltaY = 0;

	public FBListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FBListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:

				// Each new gesture starts its totals again from zero, measured from the DOWN
				// point.
				totalDeltaX = 0;// resetScroll
				totalDeltaY = 0;
				lastX = ev.getX();
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float x = ev.getX();
				final float y = ev.getY();
				final float deltaX = Math.abs(x - lastX);
				final float deltaY = Math.abs(y - lastY);

				lastX = x;
				lastY = y;
				totalDeltaX += deltaX;
				totalDeltaY += deltaY;

				// Moves of (5,2) and then (4,3) give totals of 9 against 5, so the list returns
				// false and leaves the gesture to its child.
				if( totalDeltaX > totalDeltaY ){
					return false;
				}
			// When vertical travel is equal or larger, the MOVE case falls through to here and the
			// ListView decides as usual.
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private Boolean getListViewCanScroll(){
		int count = getChildCount();
		int startPosition = getFirstVisiblePosition();
		int endPosition = getLastVisiblePosition();

		//可以显示出全部的Items
		if( startPosition ==0 && count ==endPosition+1 ){
			return false;
		}

		return true;
	}
}
