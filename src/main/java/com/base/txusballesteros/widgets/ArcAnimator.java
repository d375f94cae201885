/*
 * Contract for producing the arc Path to draw for one animation frame, given progress and elapsed
 * event time.
 */
package com.base.txusballesteros.widgets;

import android.graphics.Path;

interface ArcAnimator {
    Path createPath(float interpolatedTime, float currentEventTime);
}
