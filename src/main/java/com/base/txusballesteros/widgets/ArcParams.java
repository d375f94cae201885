/*
 * Holds one arc's stroke width, color, paint and angular range. Animators read the start and sweep
 * angles from it when building each frame's path.
 */
package com.base.txusballesteros.widgets;

import android.graphics.Paint;

public class ArcParams {
    private final int color;
    private final float strokeWidth;
    private Paint paint;
    private float start;
    private float sweep;

    float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Mutates the given Paint by applying this arc's color, so the Paint must be non-null.
     * getPaint returns null until this has run.
     */
    void setPaint(Paint paint) {
        this.paint = paint;
        this.paint.setColor(color);
    }

    void setStart(float start) {
        this.start = start;
    }

    void setSweep(float sweep) {
        this.sweep = sweep;
    }

    float getStart() {
        return start;
    }

    float getSweep() {
        return sweep;
    }

    Paint getPaint() {
        return paint;
    }

    public ArcParams(float strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;

    }
}
