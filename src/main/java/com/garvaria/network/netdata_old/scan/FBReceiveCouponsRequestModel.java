/*
 * Request model that extends FBBaseRequestModel with one String field, enCouponID, which starts as
 * an empty string.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBReceiveCouponsRequestModel extends FBBaseRequestModel {
    private String enCouponID = "";

    public String getEnCouponID() {
        return enCouponID;
    }

    public void setEnCouponID(String enCouponID) {
        this.enCouponID = enCouponID;
    }
}
