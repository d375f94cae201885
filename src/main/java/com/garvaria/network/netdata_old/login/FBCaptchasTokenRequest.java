/*
 * Request for a temporary token tied to a phone number. The phone starts empty and the send source
 * defaults to 200. FBCaptchasTokenResponse carries the token back.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBCaptchasTokenRequest extends FBBaseRequestModel{

    private String phone = "";//手机号
    private int sendSource = 200;//发送来源编号  200校验码token

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSendSource() {
        return sendSource;
    }

    public void setSendSource(int sendSource) {
        this.sendSource = sendSource;
    }
}
