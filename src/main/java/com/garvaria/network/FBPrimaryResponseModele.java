/*
 * Holds the outer envelope a server answer arrives in: an int status, a text message and an
 * untyped result, all read-only.
 */
package com.garvaria.network;

import java.io.Serializable;

/**
 * 功能描述 服务端返回的外层数据 {status, msg, result}
 */
public class FBPrimaryResponseModele implements Serializable {

    private int status = 0;
    private String msg = "";
    private Object result = null;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getResult() {
        return result;
    }
}
