/*
 * Request model that extends FBBaseRequestModel with a single String field, ut, which starts as an
 * empty string.
 */
package com.garvaria.network.netdata_old.pigeon;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBUnlinkPigeonRequestModel extends FBBaseRequestModel {
    private String ut = "";

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }
}
