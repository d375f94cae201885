/*
 * Token request carrying only a source code, which defaults to 2 as in the login request.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBTokenRequest extends FBBaseRequestModel{
    private int source = 2;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
