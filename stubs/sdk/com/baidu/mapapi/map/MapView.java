/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.map.MapView.
 * A plain FrameLayout that owns one BaiduMap; it draws no tiles. onResume reports the map as
 * loaded (OnMapLoadedCallback) once, on the main looper.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only stored here; unlike the SDK's MapView, no zoom buttons are shown or hidden.
     */
    public void showZoomControls(boolean show) {
        this.zoomControlsShown = show;
    }

    public void onResume() {
        map.onViewResumed();
    }

    public void onPause() {
        map.onViewPaused();
    }

    public void onDestroy() {
        map.clear();
        map.onViewPaused();
    }
}
