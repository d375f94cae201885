/*
 * Request body for the car-wash order details screen, naming the order by washId, which starts as
 * an empty string.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * @ClassName: FBServiceOrderDetailsRequestModel
 * 
 * @Description: 用户在洗车信息详情界面。
 */
public class FBServiceOrderDetailsRequestModel extends FBBaseRequestModel {
	private String washId = "" ; // 洗车订单编号

	public String getWashId() {
		return washId;
	}

	public void setWashId(String washId) {
		this.washId = washId;
	}
}
