/*
 * Response carrying the temporary phone token as msgToken, which reads as "" until the response
 * fills it.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBCaptchasTokenResponse extends FBBaseResponseModel{


    private String msgToken = "";//手机临时token

    public String getMsgToken() {
        return msgToken;
    }

    public void setMsgToken(String msgToken) {
        this.msgToken = msgToken;
    }
}
