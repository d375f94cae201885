/*
 * Registration request carrying the fields sc, um and up, a source code that defaults to 2, and a
 * recommend code that starts empty.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBUserRegisterRequest extends FBBaseRequestModel {


    /**
     * These three fields have no initializers, so each stays null until set, while recommendCode
     * starts as an empty string.
     */
    private String sc ;
    private String um ;
    private String up ;
    private int source = 2;//来源
    private String recommendCode = "";//校验用户的推荐码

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

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }
}
