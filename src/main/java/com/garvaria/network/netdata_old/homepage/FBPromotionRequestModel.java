/*
 * Request for promotional ads, carrying a city, slot, user and source. These fields and their
 * defaults match those in FBAdvertisingStatisticsRequestModel.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBPromotionRequestModel extends FBBaseRequestModel {
    private String cityName = "";
    /**
     * Defaults to slot 1, the same default as the statistics request, which labels it the carousel
     * slot.
     */
    private int slotId = 1;
    private int uid = 0;//匿名用户为0
    private int countSource = 5;//固定传5

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCountSource() {
        return countSource;
    }

    public void setCountSource(int countSource) {
        this.countSource = countSource;
    }
}
