/*
 * Request for an outlet's details. It is keyed by a long id, unlike the int outlet ids in the
 * other requests here, and has a service type that defaults to 2.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBNetworkDetailsRequestModel extends FBBaseRequestModel {
    private long nodeID = 0L;
    private int serviceType = 2;

    public long getNodeID() {
        return nodeID;
    }

    public void setNodeID(long nodeID) {
        this.nodeID = nodeID;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }
}
