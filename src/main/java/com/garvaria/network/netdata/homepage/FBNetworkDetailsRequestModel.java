/*
 * Request body for a node's detail page, carrying the node id, service type and service id. The
 * node id is held in two fields that differ only in capitalisation, and setNodeId writes both.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

/** * 节点详情-基本用户信息 请求信息 */
public class FBNetworkDetailsRequestModel extends FBBaseRequestModel {

    private long nodeId = 0; // 节点id
    private int serviceType = 2; // 服务类型
    private int serviceId = 0; // 服务id

    // 由setNodeId同步赋值
    private long nodeID = 0;

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
        this.nodeID = nodeId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public long getNodeID() {
        return nodeID;
    }

    /**
     * Writes only nodeID. Calling setNodeId(5) and then setNodeID(7) leaves nodeId at 5 and nodeID
     * at 7, so the last call decides nodeID.
     */
    public void setNodeID(long nodeID) {
        this.nodeID = nodeID;
    }

    public int getServiceId() {

        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }
}
