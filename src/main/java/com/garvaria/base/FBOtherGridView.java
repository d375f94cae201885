/*
 * Measures the grid with the largest possible height limit so it lays out every row, leaving
 * scrolling to the enclosing view.
 */
package com.garvaria.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 防止GridView与外层滚动冲突：高度展开为全部内容
 */
public class FBOtherGridView extends GridView {

    public FBOtherGridView(Context context) {
        super(context);
    }

    public FBOtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FBOtherGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, and AT_MOST lets the
        // grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
