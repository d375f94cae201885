/*
 * Measures the list with an AT_MOST height so large that every row is laid out, letting it sit
 * inside a scroll view that provides the scrolling.
 */
package com.garvaria.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定扩展ListView，便现实在ScrollView里面。
 */

public class FBListViewForScrollView extends ListView {
    public FBListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FBListViewForScrollView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 leaves the top two MeasureSpec bits free for the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
