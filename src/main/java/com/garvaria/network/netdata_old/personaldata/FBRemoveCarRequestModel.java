/*
 * Request data for removing a saved car, naming it by a carID held as a String that defaults to
 * empty.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 移除已经添加过的车辆
 *
 */
public class FBRemoveCarRequestModel extends FBBaseRequestModel {

    private String carID = "";

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }
}
