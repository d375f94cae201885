/*
 * Request parameters with an int pageIndex and an int flowType, both starting at 0 and read back
 * through their getters.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBBalanceRequestModel extends FBBaseRequestModel {

	private int pageIndex = 0;
	private int flowType = 0;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getFlowType() {
		return flowType;
	}

	public void setFlowType(int flowType) {
		this.flowType = flowType;
	}
}
