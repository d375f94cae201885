/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.map.Marker: keeps its position, icon, title and flags.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    String title;
    boolean flat;
    boolean perspective;

    Marker() {
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }

    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
