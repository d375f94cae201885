/*
 * Gives the expandable list an AT_MOST height spec so large that it measures every row at full
 * size, leaving all scrolling to an enclosing scroll view instead of its own.
 */
package com.garvaria.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 自定篇ScrollView中的ListView的高度和行数，避免和ScrollView出现滚动冲突。
 */

public class FBCustomExpandableListView extends ExpandableListView {

    /**
     * 构造函数，自定篇ScrollView中的ListView的高度和行数，避免和ScrollView出现滚动冲突。
     * @param context 上下文。
     * @param attrs 属性。
     */
    public FBCustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two
        // bits hold the mode, so the height is bounded only by the content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
