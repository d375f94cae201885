/*
 * Response model for claiming a coupon that adds a success flag to the base response.
 */
package com.garvaria.network.netdata.receivecoupon;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述：领取优惠券的回复类
 */
public class FBFBReceiveCouponResponseModel extends FBBaseResponseModel {

	/** 获取标识：0=失败，1=成功 */ 
	private int getFlag;

	public int getGetFlag() {
		return getFlag;
	}

	public void setGetFlag(int getFlag) {
		this.getFlag = getFlag;
	}
	
}
