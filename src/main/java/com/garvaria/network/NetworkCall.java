/*
 * Pairs an OkHttp Call with the IOException it produced so both travel as one value; the
 * constructor sets both fields, and only getters read them afterward.
 */
package com.garvaria.network;

import java.io.IOException;

import okhttp3.Call;

/**
 * <p>
 * IO异常
 * </p>
 */
public class NetworkCall {

    // call封装类
    private Call call; //okhttp请求
    private IOException exception;// 异常

    public NetworkCall(Call call, IOException exception) {
        this.call = call;
        this.exception = exception;
    }

    /**
     * 获取call
     *
     * @return
     */
    public Call getCall() {
        return call;
    }

    /**
     * 获取异常
     *
     * @return
     */
    public IOException getException() {
        return exception;
    }
}
