/*
 * Request parameters combining a city id, a position and a chosen service type and id.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBNoCodeWashRequestModel extends FBBaseRequestModel {

    private int cityId = 0;
    /**
     * Defaults to 0, like lng, so a position never set is sent as zeros rather than left out.
     */
    private double lat = 0;
    private double lng = 0;
    /**
     * Int code with no meanings defined here.
     */
    private int serviceType = 0;
    /**
     * Same int type as FBNodeServiceTypeDataInfo's serviceId, so a service picked from that list
     * can be set here directly.
     */
    private int serviceId = 0;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }
}
