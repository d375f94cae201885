/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.map.Overlay: something added to a BaiduMap, with its z-index and extra info.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    Bundle extraInfo;

    public int getZIndex() { return zIndex; }
    public void setZIndex(int zIndex) { this.zIndex = zIndex; }

    public Bundle getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }
}
