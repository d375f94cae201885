/*
 * Response model returning an orderId string and an int waitTime; with no value set they read as
 * an empty string and 0.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBFlowOrderPayResponseModel extends FBBaseResponseModel {

	private String orderId = "";
	private int waitTime = 0;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}
}
