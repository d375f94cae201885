/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.map.MapPoi (a tapped point of interest).
 */
package com.baidu.mapapi.map;

public final class MapPoi {
}
