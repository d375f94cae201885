/*
 * Login request carrying the fields um and up, which both start empty, plus a source code that
 * defaults to 2.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBLoginRequest extends FBBaseRequestModel{
    private String um = "";//user name
    private String up = "";
    /**
     * The default of 2 matches the source default in FBTokenRequest and FBUserRegisterRequest.
     */
    private int source = 2;//来源

    public String getUm() {
        return um;
    }

    public String getUp() {
        return up;
    }

    public void setUm(String um) {
        this.um = um;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
