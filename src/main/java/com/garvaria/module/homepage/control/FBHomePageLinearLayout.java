/*
 * A vertical LinearLayout whose content can be scrolled to a target offset with an animation
 * driven by a Scroller. computeScroll advances the offset on each frame. Once the animation ends,
 * it resizes the activity layout to fit the space left by the map section and reports the final
 * offset to a listener. onFinishInflate looks up the child views and onSizeChanged records the map
 * section's height, so both must have happened before a scroll ends.
 */
package com.garvaria.module.homepage.control;

import air.com.cslz.flashbox.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 功能描述：可平滑滚动的首页布局
 */

public class FBHomePageLinearLayout extends LinearLayout {

    private Scroller scroller = null;
    private View mapFragmentLayout = null;
    private View mapFragmentView = null;
    private View activityLayout = null;
    private View mapView = null;
    /**
     * The measured height of the map fragment section, recorded in onSizeChanged and used to size
     * the activity layout after a scroll.
     */
    private int mapHeight = 0;

    private OnComputeScrollListener scrollListener = null;

    /**
     * Marks that an animated scroll is in progress, so the resize and the listener call happen
     * once, when it finishes, and not on every idle computeScroll.
     */
    private boolean scrolling = false;

    public FBHomePageLinearLayout(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public FBHomePageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public FBHomePageLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mapFragmentLayout = findViewById(R.id.home_page_map_fragment_linearlayout);
        mapFragmentView = findViewById(R.id.home_page_map_fragment_view);
        activityLayout = findViewById(R.id.home_page_activity_relativelayout);
        mapView = findViewById(R.id.home_page_activity_mapView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The map section's measured height at the moment this layout's size changed, kept for
        // later resizes.
        mapHeight = mapFragmentLayout.getMeasuredHeight();
    }

    public void setOnComputeScrollListener(OnComputeScrollListener listener) {
        this.scrollListener = listener;
    }

    public void smoothScrollTo(int destX, int destY, int duration) {
        // Converts an absolute target into deltas from the current scroll position. For example,
        // scrolling from Y 0 to Y 300 gives dy 300.
        int dx = destX - getScrollX();
        int dy = destY - getScrollY();
        startAnimatedScroll(dx, dy, duration);
    }

    protected void startAnimatedScroll(int dx, int dy, int duration) {
        scrolling = true;
        scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller != null) {
            boolean isComputeOffset = scroller.computeScrollOffset();
            if (isComputeOffset) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                // Asks for another frame so computeScroll keeps running until the Scroller reports
                // the animation as finished.
                postInvalidate();
            } else  if (scrolling) {
                scrolling = false;
                ViewGroup.LayoutParams layoutParams = activityLayout.getLayoutParams();
                // The activity layout fills the height left below the map, plus the scrolled
                // distance. For example, a height of 1800, a mapHeight of 600 and a final Y of 400
                // give 1600.
                layoutParams.height = getMeasuredHeight() - mapHeight + scroller.getCurrY();
                activityLayout.setLayoutParams(layoutParams);
                if (scrollListener != null) {
                    // The listener gets the final offsets only once, after the resize.
                    scrollListener.onScrollOffset(scroller.getCurrX(), scroller.getCurrY());
                }
            }
        }

        super.computeScroll();
    }

    public interface OnComputeScrollListener {
        public void onScrollOffset(int offsetX, int offsetY);
    }
}
