/*
 * A ListView whose height grows to fit all of its rows, so it can sit inside a scrolling parent
 * and show every item without scrolling by itself.
 */
package com.garvaria.base.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 自适应高度的ListView
 */
public class FBAdaptiveListView extends ListView {
	
	public FBAdaptiveListView(Context context) {
		super(context);
	}

	public FBAdaptiveListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FBAdaptiveListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height limit is replaced by AT_MOST with Integer.MAX_VALUE >> 2, because
		// MeasureSpec keeps the size in the low 30 bits and an unshifted MAX_VALUE would spill
		// into the mode bits.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
