/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.http.AsyncHttpClient.
 * The Baidu services it would call are not reachable from here: every request fails with
 * NETWORK_ERROR, reported on the main looper.
 */
package com.baidu.mapapi.http;

import android.os.Handler;
import android.os.Looper;

public class AsyncHttpClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void get(String url, final HttpClient.ProtoResultCallback callback) {
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(HttpClient.HttpStateError.NETWORK_ERROR);
            }
        });
    }
}
