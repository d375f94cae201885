/*
 * Stand-in for ShapeLoading's com.mingle.widget.LoadingView (not served by any registry): a
 * FrameLayout showing a "加载中..." text while loading. b() is the name the app's shrunk copy gives
 * to stopLoading; it ends the loading (the text goes away).
 */
package com.mingle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingView extends FrameLayout {

    private final TextView loadingText;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingText = new TextView(context);
        // The text is fixed and shown alone; ShapeLoading's view animates a bouncing shape and
        // reads its text from XML.
        loadingText.setText("加载中...");
        addView(loadingText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** stopLoading */
    public void b() {
        loadingText.setVisibility(View.GONE);
    }
}
