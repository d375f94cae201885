/*
 * Holds one coupon entry, an id and an amount, and fills both from the class of the same name in
 * the netdata_old package.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBCouponListDataInfo extends  FBBaseResponseModel {

    private long couponid = 0;             //优惠券ID
    /**
     * Coupon amount, kept as a double and copied unchanged from the old model.
     */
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

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel){
        com.garvaria.network.netdata_old.scan.FBCouponListDataInfo oldModel=(com.garvaria.network.netdata_old.scan.FBCouponListDataInfo) responseModel;
        if(oldModel ==null){
            return;
        }
        setCouponid(oldModel.getCouponid());
        setCouponnum(oldModel.getCouponnum());
    }
}
