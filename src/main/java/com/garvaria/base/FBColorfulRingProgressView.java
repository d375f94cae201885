/*
 * Draws a full grey ring and, over it, a blue gradient arc whose sweep follows the stored percent.
 * setPercent clamps the value and redraws, and onSizeChanged fits the ring and gradient to the
 * view.
 */
package com.garvaria.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 彩色圆环进度：percent 为 0~100，从顶部顺时针画出
 */
public class FBColorfulRingProgressView extends View {

    private float percent = 0;
    private float strokeWidth;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public FBColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public FBColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8dp stroke converted to pixels for the screen density.
        strokeWidth = 8 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = strokeWidth / 2;
        // Inset by the padding plus half the stroke, because the stroke is centred on the oval and
        // would otherwise be clipped at the edges.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                w - getPaddingRight() - half, h - getPaddingBottom() - half);
        // The gradient starts and ends on the same colour so its seam is not visible. It is
        // rebuilt for every new size.
        paint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[] {Color.parseColor("#57AFFA"), Color.parseColor("#2393F1"), Color.parseColor("#57AFFA")}, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90, the top; 25 percent sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360 * percent / 100f, false, paint);
    }
}
