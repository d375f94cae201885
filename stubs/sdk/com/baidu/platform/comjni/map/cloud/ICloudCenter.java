/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.platform.comjni.map.cloud.ICloudCenter, the
 * interface of the SDK's cloud search centre a_2 (which is in the tree): listener, cloud search,
 * detail search, cloud reverse geocoding.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {
    void a(CloudListener listener);

    boolean a(String url);

    boolean b(String url);

    boolean c(String url);
}
