/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.platform.comjni.map.cloud.b (b_2 in the tree's
 * naming), the HTTP callback of the SDK's cloud search centre a_2: a body goes to a_2's
 * handleResponse on the main thread; a failure reports nothing, as a_2 has no failure path for it.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b_2 extends HttpClient.ProtoResultCallback {

    private final a_2 center;

    b_2(a_2 center) {
        this.center = center;
    }

    @Override
    public void onSuccess(final String result) {
        if (center.isMainThread()) {
            center.handleResponse(result);
        } else {
            center.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    center.handleResponse(result);
                }
            });
        }
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
    }
}
