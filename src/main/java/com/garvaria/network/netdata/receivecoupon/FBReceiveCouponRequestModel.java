/*
 * Request model for claiming a coupon, with the coupon ID 0 by default.
 */
package com.garvaria.network.netdata.receivecoupon;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述：领取优惠券的请求类
 */
public class FBReceiveCouponRequestModel extends FBBaseRequestModel {

	/** 优惠券ID */
	private int couponId = 0;

	public int getCouponId() {
		return couponId;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

}
