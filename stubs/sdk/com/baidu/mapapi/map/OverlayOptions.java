/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.map.OverlayOptions: what BaiduMap.addOverlay builds an Overlay from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
