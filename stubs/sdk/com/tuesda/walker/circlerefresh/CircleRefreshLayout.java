/*
 * Stand-in for CircleRefreshLayout (com.tuesda.walker.circlerefresh, not served by any registry):
 * the app only binds it as a container (FBMineMaterialActivity_ViewBinding), so it is a plain
 * FrameLayout holding its child; no pull-to-refresh animation.
 */
package com.tuesda.walker.circlerefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CircleRefreshLayout extends FrameLayout {

    public CircleRefreshLayout(Context context) {
        super(context);
    }

    public CircleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
