/*
 * Stand-in for com.baidu.location.LocationClient of the Baidu Location SDK (not served by any
 * registry). There is no positioning here: start() reads the position setting (LocationSetting:
 * system properties flashbox.location.latitude/longitude/city, Shenzhen by default) and delivers
 * it as a fix to every registered listener on the main looper; with a scan span of 1000 ms or more
 * the fix is delivered again every scan span until stop(), as the SDK does.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private LocationClientOption option;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<BDAbstractLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started = false;
    private BDLocation fix = null;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(fix);
            }
            for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(abstractListeners)) {
                listener.onReceiveLocation(fix);
            }
            int span = option == null ? 0 : option.getScanSpan();
            if (started && span >= 1000) {
                mainHandler.postDelayed(this, span);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context;
        this.option = option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !abstractListeners.contains(listener)) abstractListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    /**
     * No positioning is done here: the SDK locates the device and honours the option's coordinate
     * type and address request, while this stub always delivers the configured position as a
     * network fix, with city and address both set to the city name.
     */
    public void start() {
        if (started) return;
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setLatitude(LocationSetting.latitude());
        location.setLongitude(LocationSetting.longitude());
        location.setCity(LocationSetting.city());
        location.setAddrStr(LocationSetting.city());
        fix = location;
        started = true;
        mainHandler.post(deliver);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliver);
    }
}
