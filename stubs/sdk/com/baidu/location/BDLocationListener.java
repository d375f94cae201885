/*
 * Stand-in for com.baidu.location.BDLocationListener of the Baidu Location SDK (not served by any registry).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
