/*
 * Request carrying a single outlet id, which stays 0 until a caller sets it.
 */
package com.garvaria.network.netdata_old.commonproblem;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBOutletsDetailsRequestModel extends FBBaseRequestModel {
    private int nodeID = 0;//网点id

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }
}
