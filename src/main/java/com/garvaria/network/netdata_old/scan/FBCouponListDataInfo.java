/*
 * Response model pairing a long couponid with a double couponnum, both starting at zero, and
 * extending FBBaseResponseModel like the other response models.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBCouponListDataInfo extends FBBaseResponseModel {
    private long couponid = 0;
    private double couponnum = 0.0;

    public long getCouponid() {
        return couponid;
    }

    public void setCouponid(long couponid) {
        this.couponid = couponid;
    }

    public double getCouponnum() {
        return couponnum;
    }

    public void setCouponnum(double couponnum) {
        this.couponnum = couponnum;
    }
}
