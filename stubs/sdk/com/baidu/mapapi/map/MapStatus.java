/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.map.MapStatus.
 * The view's centre and zoom; bound is the area around the centre that a phone screen shows at
 * that zoom (256-px tiles, about 1080x1920 px).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, zoom));
        double halfLng = degreesPerPixel * 540;
        double halfLat = degreesPerPixel * 960 * Math.cos(Math.toRadians(target.latitude));
        this.bound = new LatLngBounds.Builder()
                .include(new LatLng(target.latitude - halfLat, target.longitude - halfLng))
                .include(new LatLng(target.latitude + halfLat, target.longitude + halfLng))
                .build();
    }
}
