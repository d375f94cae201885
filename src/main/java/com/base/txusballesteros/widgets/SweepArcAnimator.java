/*
 * Draws an arc that always begins at the top of the oval and widens with interpolated progress
 * until it reaches the arc's end angle.
 */
package com.base.txusballesteros.widgets;

import android.graphics.Path;
import android.graphics.RectF;

class SweepArcAnimator extends ArcPathBase implements ArcAnimator {
    public SweepArcAnimator(RectF bounds, ArcParams params) {
        super(bounds, params);
    }

    @Override
    public Path createPath(float interpolatedTime, float currentEventTime) {
        float startAngle = -90.0f;
        // The sweep is scaled so that at progress 1 the arc ends at start+sweep. For example, with
        // start 0 and sweep 90: progress 0.5 gives 90 degrees, ending at 0.
        float currentAngle = interpolatedTime * (getParams().getStart() + getParams().getSweep() - startAngle);
        Path result = new Path();
        result.addArc(
                getBounds(),
                startAngle,
                currentAngle
        );
        return result;
    }
}
