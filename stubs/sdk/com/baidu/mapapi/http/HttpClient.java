/*
 * Stand-in for the Baidu Map SDK (not served by any registry): com.baidu.mapapi.http.HttpClient.
 * There is no Baidu key or auth service here: getAuthToken() answers null (not authorised), so
 * the SDK's cloud searches report their auth error (-4) and send nothing.
 */
package com.baidu.mapapi.http;

public class HttpClient {

    public enum HttpStateError {
        NO_ERROR, NETWORK_ERROR, INNER_ERROR, REQUEST_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }

    public static String getAuthToken() {
        return null;
    }

    public static String getPhoneInfo() {
        return "";
    }
}
