/*
 * Request body for the transfer detail screen. It carries only the transfer order number, which
 * starts as an empty string.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * @ClassName: FBTransferOrderRequestModel
 * 
 * @Description: 用户在转款明细界面，查看线下重转订单。
 */
public class FBTransferOrderRequestModel extends FBBaseRequestModel {
	private String transferOrderId = ""; // 转款订单编号

	public String getTransferOrderId() {
		return transferOrderId;
	}

	public void setTransferOrderId(String transferOrderId) {
		this.transferOrderId = transferOrderId;
	}

}
