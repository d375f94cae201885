/*
 * Response wrapper holding one FBNetworkDetailsDataInfo as nodeInfo, which starts null, so callers
 * must check it before reading node fields.
 */
package com.garvaria.network.netdata.carwash;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBNetworkDetailsResponseModel extends FBBaseResponseModel
{
	private FBNetworkDetailsDataInfo nodeInfo = null;

	public FBNetworkDetailsDataInfo getNodeInfo()
	{
		return nodeInfo;
	}

	public void setNodeInfo(FBNetworkDetailsDataInfo nodeInfo)
	{
		this.nodeInfo = nodeInfo;
	}

}
