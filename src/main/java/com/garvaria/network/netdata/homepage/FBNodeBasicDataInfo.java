/*
 * One node item with an id, a name and an int distance.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBNodeBasicDataInfo extends FBBaseResponseModel {

    /**
     * Same int type as the nodeId in FBOutletsDetailsRequestModel, so a listed node can be
     * requested in detail.
     */
    private int nodeId = 0;
    private String nodeName = "";
    /**
     * An int, so any fractional distance is lost before it reaches this class; the unit is not
     * stated here.
     */
    private int distance = 0;

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
