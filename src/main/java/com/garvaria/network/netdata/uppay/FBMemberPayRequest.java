/*
 * Request parameters with an int memberId and an int payType, both 0 unless their setters are
 * called.
 */
package com.garvaria.network.netdata.uppay;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBMemberPayRequest extends FBBaseRequestModel {

	private int memberId = 0;
	private int payType = 0;

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
}
