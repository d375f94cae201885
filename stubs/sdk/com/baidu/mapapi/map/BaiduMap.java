/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.map.BaiduMap.
 * Keeps what it is given: map type, status (target, zoom, visible bounds), overlays in the order
 * added, the info window and the my-location data; a status change is reported to the
 * OnMapStatusChangeListener on the main looper. Nothing is rendered.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    private static final float MAX_ZOOM = 21f;
    private static final float MIN_ZOOM = 4f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    private int mapType = MAP_TYPE_NORMAL;
    // The SDK's default view: Beijing at zoom 12.
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private boolean myLocationEnabled = false;
    private boolean buildingsEnabled = true;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private InfoWindow infoWindow;

    /**
     * These listeners are only stored and never called, since nothing is drawn or touched; the SDK
     * calls them when the user taps a marker or the map.
     */
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean resumed = false;
    private boolean loadedReported = false;

    BaiduMap() {
    }

    public void setMapType(int type) { this.mapType = type; }
    public int getMapType() { return mapType; }

    public void setMyLocationEnabled(boolean enabled) { this.myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setBuildingsEnabled(boolean enabled) { this.buildingsEnabled = enabled; }
    public boolean isBuildingsEnabled() { return buildingsEnabled; }

    public UiSettings getUiSettings() { return uiSettings; }

    public float getMaxZoomLevel() { return MAX_ZOOM; }
    public float getMinZoomLevel() { return MIN_ZOOM; }

    public MapStatus getMapStatus() { return mapStatus; }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        LatLng target = update.target != null ? update.target : mapStatus.target;
        float zoom = update.zoom != null ? update.zoom : mapStatus.zoom;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        mapStatus = new MapStatus(target, zoom);
        final MapStatus status = mapStatus;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener == null) return;
                statusChangeListener.onMapStatusChangeStart(status);
                statusChangeListener.onMapStatusChange(status);
                statusChangeListener.onMapStatusChangeFinish(status);
            }
        });
    }

    /** Nothing is animated: the new status is applied at once. */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<Overlay>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void showInfoWindow(InfoWindow window) { this.infoWindow = window; }
    public void hideInfoWindow() { this.infoWindow = null; }

    public void setMyLocationData(MyLocationData data) { this.locationData = data; }
    public MyLocationData getLocationData() { return locationData; }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) { this.locationConfiguration = configuration; }
    public MyLocationConfiguration getLocationConfiguration() { return locationConfiguration; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { this.markerClickListener = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { this.mapClickListener = listener; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { this.statusChangeListener = listener; }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.mapLoadedCallback = callback;
        reportLoaded();
    }

    void onViewResumed() {
        resumed = true;
        reportLoaded();
    }

    void onViewPaused() {
        resumed = false;
    }

    // The map counts as loaded once its view has been resumed; the callback fires once.
    private void reportLoaded() {
        if (!resumed || loadedReported || mapLoadedCallback == null) return;
        loadedReported = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mapLoadedCallback != null) mapLoadedCallback.onMapLoaded();
            }
        });
    }
}
