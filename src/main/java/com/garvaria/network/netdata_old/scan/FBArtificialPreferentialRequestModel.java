/*
 * Request model with a long relatId and a String promocode, starting at 0 and empty; relatId is
 * long here but int in the other artificial-order request models.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBArtificialPreferentialRequestModel extends FBBaseRequestModel {
    private long relatId = 0;
    private String promocode = "";

    public long getRelatId() {
        return relatId;
    }

    public void setRelatId(long relatId) {
        this.relatId = relatId;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }
}
