/*
 * Request data asking for one outlet's picture set, identified by a long node number that defaults
 * to 0.
 */
package com.garvaria.network.netdata_old.nearbynetwork;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 获取网点图片集的请求数据
 *
 */
public class FBNearAtlasRequestModel extends FBBaseRequestModel {

    private long nodeID = 0; // 节点编号

    public long getNodeID() {
        return nodeID;
    }

    public void setNodeID(long nodeID) {
        this.nodeID = nodeID;
    }
}
