/*
 * A ViewPager whose own scrolling can be frozen while a finger is down. With setCanScroll(true),
 * scrollTo calls made during a touch are ignored, so dragging does not move the pages.
 * setCurrentItem clears the touching flag first, so page changes made in code still scroll. With
 * the default false, every scrollTo passes through.
 */
package com.garvaria.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FBViewPager extends ViewPager {

    private boolean  canScroll = false;
    private boolean  touching  = false;
    private float    lastX;
    private float    lastY;

    public FBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (!canScroll || !touching) {
            super.scrollTo(x, y);
        }
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Clearing the flag first keeps the scrolling done by the super call from being dropped by
        // scrollTo.
        touching = false;
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        touching = false;
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touching = true;
            lastX    = ev.getX();
            lastY    = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            touching = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float x  = ev.getX();
            float y  = ev.getY();
            // 水平滑动判断
            float xDistance = Math.abs(x - lastX);
            float yDistance = Math.abs(y - lastY);

            // A move that is mostly horizontal and over 10 px from the down point goes to the
            // pager's own touch handling, and that result is returned as the intercept decision.
            if (xDistance > yDistance) {       
                if (xDistance > 10) {           
                    return super.onTouchEvent(ev);    
                }       
            }

            break;
        }
        // An IllegalArgumentException from the base intercept is swallowed and treated as not
        // intercepting.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {

        }
        return false;
    }

    
}
