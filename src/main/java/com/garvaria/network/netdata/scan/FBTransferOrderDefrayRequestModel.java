/*
 * Request body for paying a transfer order, carrying the transfer order number and a payment-type
 * code.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * @ClassName: FBTransferOrderDefrayRequestModel
 * 
 * @Description: 转款订单进行余额支付，转入的金额自动充值。转入的订单状态为支付成功。
 */
public class FBTransferOrderDefrayRequestModel extends FBBaseRequestModel {
	/**
	 * Defaults to 1 (Alipay). This code set has no balance option, unlike payType in
	 * FBSpreadOrderDefrayRequestModel.
	 */
	private int payType = 1; // 1 支付宝 2 微信
	private String transferOrderId = ""; // 转款订单编号

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getTransferOrderId() {
		return transferOrderId;
	}

	public void setTransferOrderId(String transferOrderId) {
		this.transferOrderId = transferOrderId;
	}
}
