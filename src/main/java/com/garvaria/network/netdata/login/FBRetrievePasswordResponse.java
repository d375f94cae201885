/*
 * Response carrying the user token after a password reset, filled directly or from the
 * netdata_old.login model of the same name.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBRetrievePasswordResponse extends FBBaseResponseModel {

    private String userToken="";

    public String getUserToken(){
        return this.userToken;
    }
    public void setUserToken(String userToken){
        this.userToken=userToken;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        com.garvaria.network.netdata_old.login.FBRetrievePasswordResponse oldVersion = (com.garvaria.network.netdata_old.login.FBRetrievePasswordResponse) responseModel;
        if (oldVersion == null) return;
        // Copied from that model's getToke getter; with a null argument the method returned above
        // and userToken is unchanged.
        this.userToken=oldVersion.getToke();
    }
}
