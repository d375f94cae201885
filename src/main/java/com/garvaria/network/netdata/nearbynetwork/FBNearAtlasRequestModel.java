package com.garvaria.network.netdata.nearbynetwork;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBNearAtlasRequestModel extends FBBaseRequestModel{

	/**
	 * Defaults to 0 when unset. It is a long here, while FBNearbyNetworkData.nodeId is an int.
	 */
	private long nodeID = 0L;

	/**
	 * @return the nodeID
	 */
	public long getNodeID() {
		return nodeID;
	}

	/**
	 * @param nodeID the nodeID to set
	 */
	public void setNodeID(long nodeID) {
		this.nodeID = nodeID;
	}

	
}
