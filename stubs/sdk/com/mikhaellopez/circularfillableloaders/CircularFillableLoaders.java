/*
 * Stand-in for CircularFillableLoaders (com.mikhaellopez.circularfillableloaders, not served by any
 * registry): an ImageView that keeps its progress (0..100) and draws it as a circle filled from the
 * bottom up to that level.
 */
package com.mikhaellopez.circularfillableloaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularFillableLoaders extends ImageView {

    private int progress = 0;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();

    public CircularFillableLoaders(Context context) {
        this(context, null);
    }

    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        // Colours and border are fixed and XML attributes are not read; the library takes its wave
        // colour, border and starting progress from its cfl_ attributes and draws an animated
        // wave, not this flat fill.
        super(context, attrs);
        fillPaint.setColor(0xFF2393F1);
        borderPaint.setColor(0xFF2393F1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
    }

    /** progress: 0 (empty) to 100 (full). */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 2f;
        if (radius <= 0) return;
        circle.reset();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        float top = cy + radius - (2 * radius * progress / 100f);
        canvas.drawRect(0, top, getWidth(), getHeight(), fillPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
