/*
 * Request model carrying a single long nodeID, which stays 0 until setNodeID is called.
 */
package com.garvaria.network.netdata.carwash;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBNetworkDetailsRequestModel extends FBBaseRequestModel
{
	private long nodeID = 0;

	public long getNodeID()
	{
		return nodeID;
	}

	public void setNodeID(long nodeID)
	{
		this.nodeID = nodeID;
	}

}
