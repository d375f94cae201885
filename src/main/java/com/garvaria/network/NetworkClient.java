/*
 * Sends signed JSON POST requests asynchronously through one OkHttpClient with 30-second timeouts
 * and a ServerSetting interceptor. sendRequest chooses how the request is built. When
 * AppConfig.versionFlag is 1 and the URL is not an ad data URL, it hands off to send, which uses
 * the request's own headers and body. Otherwise it wraps the parameters once and derives the auth
 * headers and the body from that string. Both paths register the response listener, then enqueue
 * the call with an HttpCallbackHandler built from the request and the config.
 */
package com.garvaria.network;

import com.google.gson.Gson;
import com.garvaria.network.request.SignedRequest;
import com.garvaria.network.response.ResponseConfig;
import com.garvaria.utils.AppConfig;
import com.project.busEvent.EventBusHelper;
import com.utils.LogUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求客户端
 */
public class NetworkClient {

    protected OkHttpClient client = null;
    /**
     * Created lazily on the first getInstance call and then reused.
     */
    protected static NetworkClient instance;

    public NetworkClient() {
        initClient();
    }

    public OkHttpClient initClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(new ServerSetting())
                    .build();
        }
        return client;
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public void send(SignedRequest request, ResponseConfig responseConfig) {
        // addHeader appends, so a content-type entry in the map is sent alongside this one rather
        // than replacing it.
        Request.Builder requestBuilder = new Request.Builder()
                .url(request.getUrl())
                .header("content-type", "application/json");
        Map<String, String> headers = request.buildHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Appending "" turns a null value into the text "null" instead of failing.
                requestBuilder = requestBuilder.addHeader(entry.getKey(), entry.getValue() + "");
            }
            LogUtils.info("network_request_log","前端OkHttp请求头部："+ new Gson().toJson(headers));
        }
        Request httpRequest = requestBuilder
                .post(request.toRequestBody())
                .build();

        HttpCallbackHandler callback = new HttpCallbackHandler(request, responseConfig);
        // The listener is registered before the call is enqueued, so it is in place before any
        // response can arrive.
        if (responseConfig != null && responseConfig.listener != null) {
            EventBusHelper.register(responseConfig.listener);
        }
        LogUtils.info("network_request_log","前端OkHttp请求链接："+ request.getUrl());
        try {
            // An IllegalStateException from enqueue is printed and not rethrown.
            client.newCall(httpRequest).enqueue(callback);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送请求
     *
     * @param request
     */
    public void sendRequest(SignedRequest request, ResponseConfig responseConfig) {
        // A null request is ignored without any callback.
        if (request == null) return;
        // The request goes through send only when versionFlag is 1 and the URL is neither of
        // the two ad data URLs.
        if (AppConfig.versionFlag == 1&&!request.getUrl().equals(ApiUrls.saveApplicationAdDataUrl) && !request.getUrl().equals(ApiUrls.getApplicationAdDataUrl)) {
            send(request, responseConfig);
            return;
        }
        // Parameters are wrapped once, so the auth headers and the request body come from the same
        // string.
        String params = request.wrapParams();
        Request.Builder requestBuilder = new Request.Builder()
                .url(request.getUrl())
                .header("content-type", "application/json");
        Map<String, String> headers = request.buildAuthHeaders(params);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder = requestBuilder.addHeader(entry.getKey(), entry.getValue() + "");
            }
            LogUtils.info("network_request_log","前端请求头部："+ new Gson().toJson(headers));
        }
        Request httpRequest = requestBuilder
                .post(request.toRequestBodyFor(params))
                .build();

        HttpCallbackHandler callback = new HttpCallbackHandler(request, responseConfig);
        // Same registration rule as in send: the listener is registered before enqueueing.
        if (responseConfig != null && responseConfig.listener != null) {
            EventBusHelper.register(responseConfig.listener);
        }
        LogUtils.info("network_request_log","前端请求链接："+ request.getUrl());
        try {
            client.newCall(httpRequest).enqueue(callback);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
