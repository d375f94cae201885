/*
 * Request data for the car series of one brand, identified by a long brand number that defaults to
 * 0.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 获取汽车系列的请求数据
 *
 */
public class FBCarSerieRequestModel extends FBBaseRequestModel {

    private long carID = 0L; // 汽车品牌编号

    public long getCarID() {
        return carID;
    }

    public void setCarID(long carID) {
        this.carID = carID;
    }
}
