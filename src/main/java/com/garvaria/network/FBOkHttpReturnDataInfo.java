/*
 * Holds a response body text and its OkHttp headers together as one value; both are set only by
 * the constructor.
 */
package com.garvaria.network;

import java.io.Serializable;

import okhttp3.Headers;

/**
 * Okhttp返回数据封装类
 */
public class FBOkHttpReturnDataInfo implements Serializable {

    private String returnJson = "";
    private Headers headers = null;

    public FBOkHttpReturnDataInfo(String returnJson, Headers headers) {
        this.returnJson = returnJson;
        this.headers = headers;
    }

    public String getReturnJson() {
        return returnJson;
    }

    public Headers getHeaders() {
        return headers;
    }
}
