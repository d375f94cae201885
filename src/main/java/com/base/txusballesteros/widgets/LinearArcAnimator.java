/*
 * Draws an arc that grows at a constant rate from its own start angle, treating elapsed event time
 * as degrees reached.
 */
package com.base.txusballesteros.widgets;

import android.graphics.Path;
import android.graphics.RectF;

class LinearArcAnimator extends ArcPathBase implements ArcAnimator {
    public LinearArcAnimator(RectF bounds, ArcParams params) {
        super(bounds, params);
    }

    @Override
    public Path createPath(float interpolatedTime, float currentEventTime) {
        Path result = null;
        float startTime = getParams().getStart();
        // Before the start angle is reached there is nothing to draw, so the result stays null.
        if (startTime <= currentEventTime) {
            result = new Path();
            float arcLength = computeArcLength(currentEventTime, getParams());
            result.addArc(getBounds(), getParams().getStart(), arcLength);
        }
        return result;
    }

    private float computeArcLength(float currentEventTime, ArcParams params) {
        // The arc length is capped at the full sweep. For example, with start 30 and sweep 60: at
        // time 50 the length is 20, and at time 100 it is 60.
        if (params.getStart() + params.getSweep() > currentEventTime) {
            return currentEventTime - params.getStart();
        }
        return params.getSweep();
    }
}
