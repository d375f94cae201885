/*
 * Draws three dots across the middle of the view and enlarges one at a time. It advances every 300
 * ms while visible by scheduling its own next redraw from onDraw.
 */
package com.garvaria.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的小球动画（网页加载时显示）
 */
public class FBMetaballView extends View {
    private static final int BALL_COUNT = 3;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step = 0;

    public FBMetaballView(Context context) {
        this(context, null);
    }

    public FBMetaballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#57AFFA"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // Example for 240x40: the radius is min(20, 20) = 20 and the gap is 60, so dots sit at x
        // 60, 120 and 180; small dots use radius 12.
        float radius = Math.min(w / (BALL_COUNT * 4f), h / 2f);
        float gap = w / (float) (BALL_COUNT + 1);
        for (int i = 0; i < BALL_COUNT; i++) {
            float r = (i == step % BALL_COUNT) ? radius : radius * 0.6f;
            canvas.drawCircle(gap * (i + 1), h / 2f, r, paint);
        }
        // Once the view is not visible, no further redraw is queued, so the cycle stops until
        // something invalidates the view again.
        if (getVisibility() == VISIBLE) {
            step++;
            postInvalidateDelayed(300);
        }
    }
}
