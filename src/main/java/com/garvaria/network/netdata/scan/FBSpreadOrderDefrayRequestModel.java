/*
 * Request body for paying an over-limit order, carrying its order number and a payment-type code.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * @ClassName: FBSpreadOrderDefrayRequestModel
 * 
 * @Description: 用户进行超标订单支付。支付成功，线下订单变更为已支付。超标订单状态为已支付。
 */
public class FBSpreadOrderDefrayRequestModel extends FBBaseRequestModel {
	private String diffOrderId = ""; // 超标订单编号
	/**
	 * Defaults to 1 (balance). In FBSubmitServiceRequestModel the payType code for balance is 3
	 * instead.
	 */
	private int payType = 1; // 1 余额 2 支付宝 3 微信

	public String getDiffOrderId() {
		return diffOrderId;
	}

	public void setDiffOrderId(String diffOrderId) {
		this.diffOrderId = diffOrderId;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
}
