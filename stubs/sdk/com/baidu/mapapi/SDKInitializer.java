/*
 * Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu Map SDK (not served by any registry):
 * the stand-in map needs no engine, so initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Does nothing here, unlike the Baidu Map SDK, which loads its map engine and must be called
     * before any MapView is created.
     */
    public static void initialize(Context context) {
    }
}
