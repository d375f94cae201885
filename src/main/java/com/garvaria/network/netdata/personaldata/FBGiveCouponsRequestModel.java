/*
 * Request parameters with a single flowId int that stays 0 when the caller leaves it unset.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBGiveCouponsRequestModel extends FBBaseRequestModel {

	private int flowId = 0;

	public int getFlowId() {
		return flowId;
	}

	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}
}
