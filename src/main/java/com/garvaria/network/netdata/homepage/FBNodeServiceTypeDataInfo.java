/*
 * One service type offered at a node: an int id and a display name.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBNodeServiceTypeDataInfo extends FBBaseResponseModel {

    /**
     * Passed to FBNoCodeWashRequestModel.setServiceId when this service is chosen; both are ints.
     */
    private int serviceId = 0;
    private String serviceName = "";

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
