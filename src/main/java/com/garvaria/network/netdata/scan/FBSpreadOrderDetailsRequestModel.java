/*
 * Request body for the over-limit detail screen. It holds only the over-limit order number, which
 * starts as an empty string.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * @ClassName: FBSpreadOrderDetailsRequestModel
 * 
 * @Description: 用户在超标明细界面
 */
public class FBSpreadOrderDetailsRequestModel extends FBBaseRequestModel {
	private String diffOrderId = "" ; // 超标订单编号

	public String getDiffOrderId() {
		return diffOrderId;
	}

	public void setDiffOrderId(String diffOrderId) {
		this.diffOrderId = diffOrderId;
	}
}
