/*
 * Response model that carries an orderId and a nodeName back to the caller; both start as empty
 * strings, so unset fields read as "" rather than null.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBFinishFlowOrderResponseModel extends FBBaseResponseModel {

	private String orderId = "";
	private String nodeName = "";

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
}
