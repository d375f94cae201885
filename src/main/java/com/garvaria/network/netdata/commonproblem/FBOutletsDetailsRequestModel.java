/*
 * Request parameters carrying a single node id, which stays 0 until setNodeId is called.
 */
package com.garvaria.network.netdata.commonproblem;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBOutletsDetailsRequestModel extends FBBaseRequestModel {

	private int nodeId = 0;

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}
}
