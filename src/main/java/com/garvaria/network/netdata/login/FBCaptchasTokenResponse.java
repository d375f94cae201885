/*
 * Response carrying the verification-code token, which dataConversionVariable fills from the
 * netdata_old.login model of the same name.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 验证码实体类token请求响应类
 */
public class FBCaptchasTokenResponse extends FBBaseResponseModel {
    /**
     * 验证码token
     */
    private String msgToken="";

    public String getMsgToken(){
        return this.msgToken;
    }
    public void setMsgToken(String msgToken){
        this.msgToken=msgToken;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        // The cast throws ClassCastException for any other response type; a null argument passes
        // the cast and returns below, leaving msgToken unchanged.
        com.garvaria.network.netdata_old.login.FBCaptchasTokenResponse oldVersion = (com.garvaria.network.netdata_old.login.FBCaptchasTokenResponse) responseModel;
        if (oldVersion == null) return;
        msgToken = oldVersion.getMsgToken();
    }
}
