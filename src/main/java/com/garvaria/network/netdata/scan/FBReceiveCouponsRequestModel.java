/*
 * Request body for claiming a coupon, carrying the coupon ID in two fields.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * @ClassName: FBReceiveCouponsRequestModel
 * 
 * @Description: 领取优惠券
 */
public class FBReceiveCouponsRequestModel extends FBBaseRequestModel {
	private String couponId = "" ;
	private String enCouponID = "" ; // 优惠券ID加密字符串(由服务器返回)，为空则没有优惠券

	public String getCouponId() {
		return couponId;
	}

	/**
	 * Also copies the value into enCouponID, so the two fields match unless setEnCouponID is
	 * called afterward.
	 */
	public void setCouponId(String couponId) {
		this.couponId = couponId;
		this.enCouponID = couponId;
	}

	public String getEnCouponID() {
		return enCouponID;
	}

	public void setEnCouponID(String enCouponID) {
		this.enCouponID = enCouponID;
	}

}
