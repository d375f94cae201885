/*
 * Request parameters with an int productId and an int payType; both stay 0 until set, and nothing
 * here checks their range.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBBuySecondaryCardRequestModel extends FBBaseRequestModel {

	private int productId = 0;
	private int payType = 0;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
}
