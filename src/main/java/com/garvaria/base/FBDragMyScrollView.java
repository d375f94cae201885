/*
 * Stops intercepting touches that start inside a registered ListView or GridView, so the inner
 * list receives the whole gesture and scrolls itself. Touches anywhere else fall back to normal
 * ScrollView interception. The inner views are supplied through the setters, and a null view
 * simply skips its check.
 */
package com.garvaria.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 自定篇ScrollView，便于处理相关事件措施。
 */

public class FBDragMyScrollView extends ScrollView {

    /**
     * ListView视图（内部组件）。
     */
    private ListView listView = null;

    /**
     * GridView视图（内部组件）。
     */
    private GridView gridView = null;

    /**
     * 自定篇ScrollView，便于处理相关事件措施。
     * @param context 上下文。
     * @param attrs 属性。
     */
    public FBDragMyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reads as: a list is set and the touch lies inside it, so return false and let the child
        // handle the event.
        if (!(listView == null || !isTouchInside(listView, ev)))
            return false;
        if (!(gridView == null || !isTouchInside(gridView, ev)))
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 触摸事件区域检测。
     * @param view 视图。
     * @param event 事件。
     * @return 是否属于触摸。
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        // Raw coordinates are on-screen, matching getLocationOnScreen, so both sides of the
        // comparison use the same space.
        float x = event.getRawX();
        float y = event.getRawY();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();
        // The bounds are strict: for a view at left 100 with width 200, x of 100 or 300 counts as
        // outside and 150 as inside.
        return  left < x && x < right && top < y && y < bottom;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public GridView getGridView() {
        return gridView;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }
}
