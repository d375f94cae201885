/*
 * Password recovery response carrying one token string in the field toke, which reads "" until the
 * response fills it.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBRetrievePasswordResponse extends FBBaseResponseModel{

    private String toke = "";//校验用户验证token

    public String getToke() {
        return toke;
    }

    public void setToke(String toke) {
        this.toke = toke;
    }
}
