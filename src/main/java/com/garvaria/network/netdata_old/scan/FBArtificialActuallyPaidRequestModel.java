/*
 * Request model with three fields: couponlistID as a String, and relatId and type as ints,
 * starting empty and zero.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBArtificialActuallyPaidRequestModel extends FBBaseRequestModel {

    private String couponlistID = "";
    /**
     * Declared int here, while FBArtificialPreferentialRequestModel declares its relatId as long,
     * so moving a value from that request into this setter needs an explicit narrowing cast.
     */
    private int relatId = 0;
    private int type = 0;

    public String getCouponlistID() {
        return couponlistID;
    }

    public void setCouponlistID(String couponlistID) {
        this.couponlistID = couponlistID;
    }

    public int getRelatId() {
        return relatId;
    }

    public void setRelatId(int relatId) {
        this.relatId = relatId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
