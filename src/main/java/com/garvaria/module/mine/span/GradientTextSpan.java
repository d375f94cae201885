/*
 * Draws its text with a vertical linear gradient from startColor to endColor. getSize measures the
 * text width and copies the paint's font metrics, so the line keeps its normal height. draw then
 * sets a gradient shader on the paint it is given and draws the text at the given baseline.
 */
package com.garvaria.module.mine.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 文字显示颜色渐变
 * */
public class GradientTextSpan extends ReplacementSpan {

    private int width;
    private int startColor = 0;
    private int endColor = 0;

    /**
     * 构造函数
     */
    public GradientTextSpan(int startColor, int endColor) {
        super();
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        width = (int) paint.measureText(text, start, end);
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = fmPaint.top;
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.bottom = fmPaint.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // The gradient runs from canvas y 0 over the text height (descent minus ascent), with
        // stops at 0.1 and 0.5. For a height of 40 it stays the start color until y 4, reaches the
        // end color at y 20, and then repeats.
        Shader mShader = new LinearGradient(0, 0, 0, paint.descent()
                - paint.ascent(), new int[] { startColor, endColor },
                new float[] { 0.1f, 0.5f }, Shader.TileMode.REPEAT);
        paint.setShader(mShader);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
