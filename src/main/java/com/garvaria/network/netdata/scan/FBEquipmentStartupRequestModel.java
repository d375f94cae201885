/*
 * Request parameters carrying one orderId string, empty by default until setOrderId supplies it.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBEquipmentStartupRequestModel extends FBBaseRequestModel {

	private String orderId = "";

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
