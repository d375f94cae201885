/*
 * Request parameters for obtaining a verification-code token: the phone number, defaulting to
 * empty, and the request source, defaulting to 200.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 验证码实体类token请求实体类
 */
public class FBCaptchasTokenRequest extends FBBaseRequestModel {
    /**手机号*/
    private String phone="";
    /**请求来源:200 用户页输入手机号  100 助手页输入手机号*/
    private int sendSource=200;

    public String getPhone(){
        return this.phone;
    }
    public void setPhone(String phone){
        this.phone=phone;
    }
    public int getSendSource(){
        return this.sendSource;
    }
    /**
     * No range check is made, so any int is stored as given.
     */
    public void setSendSource(int sendSource){
        this.sendSource=sendSource;
    }
}
