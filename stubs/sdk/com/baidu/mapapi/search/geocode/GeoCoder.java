/*
 * Stand-in for the Baidu Search SDK (not served by any registry): com.baidu.mapapi.search.geocode.GeoCoder.
 * Answers from the same position setting as the location stand-in (com.baidu.location.LocationSetting):
 * a city or address naming the set city ("深圳" or "深圳市") geocodes to the set position; anything
 * else has no result (location null). The answer arrives on the main looper.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed = false;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) return false;
        String city = LocationSetting.city();
        LatLng location = null;
        if (sameCity(option.city, city) || sameCity(option.address, city)) {
            location = new LatLng(LocationSetting.latitude(), LocationSetting.longitude());
        }
        final GeoCodeResult result = new GeoCodeResult(location, option.address);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static boolean sameCity(String name, String city) {
        if (name == null || name.trim().isEmpty()) return false;
        // Only a whole name matches, so an address such as 深圳市南山区 gives no position here, though
        // Baidu's geocoder resolves full addresses within a city.
        return strip(name).equals(strip(city));
    }

    private static String strip(String name) {
        name = name.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
