package com.base.txusballesteros.widgets;

import android.graphics.RectF;

/**
 * Shared base for arc animators. It keeps the oval bounds and arc parameters by reference, so
 * later changes to either show up in the next path built.
 */
abstract class ArcPathBase {
    private final RectF bounds;
    private final ArcParams params;

    ArcParams getParams() {
        return params;
    }

    RectF getBounds() {
        return bounds;
    }

    public ArcPathBase(RectF bounds, ArcParams params) {
        this.bounds = bounds;
        this.params = params;
    }
}
