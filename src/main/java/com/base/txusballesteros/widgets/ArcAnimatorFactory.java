/*
 * Chooses which arc animator implementation draws an arc, based on the requested animation mode.
 */
package com.base.txusballesteros.widgets;

import android.graphics.RectF;

class ArcAnimatorFactory {
    public static ArcAnimator create(AnimationMode mode, ArcParams params, RectF bounds) {
        // Only LINEAR selects the linear animator; every other mode, and a null mode, falls
        // through to the sweep animator.
        if (mode == AnimationMode.LINEAR) {
            return new LinearArcAnimator(bounds, params);
        }
        return new SweepArcAnimator(bounds, params);
    }
}
