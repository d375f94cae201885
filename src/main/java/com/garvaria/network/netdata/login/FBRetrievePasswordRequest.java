/*
 * Password-reset request holding the new password, mobile number and verification code, each
 * mirrored into a short field (up, um, sc) by its long-name setter.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 找回密码实体类
 */
public class FBRetrievePasswordRequest extends FBBaseRequestModel {
    //密码
    private String userPwd;
    //用户账号
    private String userMobile;
    //验证码
    private String sendCode;

    /**
     * None of these six fields has an initial value, so each reads as null until its setter is
     * called.
     */
    private String up;
    private String um;
    private String sc;

    public String getUserPwd(){
        return this.userPwd;
    }
    public void setUserPwd(String userPwd){
        this.userPwd=userPwd;
        this.up = userPwd;
    }
    public String getUserMobile(){
        return this.userMobile;
    }
    public void setUserMobile(String userMobile){
        this.userMobile=userMobile;
        this.um =  userMobile;
    }
    public String getSendCode(){
        return this.sendCode;
    }
    /**
     * Writes sc too; calling setSc afterwards changes only sc, so the two can differ if both
     * setters are used.
     */
    public void setSendCode(String sendCode){
        this.sendCode=sendCode;
        this.sc = sendCode;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getUm() {
        return um;
    }

    public void setUm(String um) {
        this.um = um;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }
}
