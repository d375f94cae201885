/*
 * Reply to the order-grab request, carrying only the node id, which stays 0 until set.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/** 抢单返回参数 */
public class FBReserveNodeResponseModel extends FBBaseResponseModel {

    /** 门店ID */
    private int nodeId = 0;

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }
}
