/*
 * Stand-in for the Baidu Search SDK (not served by any registry): com.baidu.mapapi.search.geocode.GeoCodeResult: the position found, or null.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Carries no error code, unlike Baidu's, which extends SearchResult and reports a failed search in
 * its error field.
 */
public class GeoCodeResult {
    private final LatLng location;
    private final String address;

    GeoCodeResult(LatLng location, String address) {
        this.location = location;
        this.address = address;
    }

    public LatLng getLocation() { return location; }
    public String getAddress() { return address; }
}
