/*
 * Request data for adding a car. It sends the car's number, brand and model numbers, rack and
 * engine numbers, plus an integer carID. All fields default to 0 or empty strings and are sent as
 * set, with no checks.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 添加汽车请求数据
 *
 */
public class FBAddCarDataRequestModel extends FBBaseRequestModel {

    /**
     * carID is an int, matching FBCarDataResponseModel, while FBRemoveCarRequestModel holds its
     * carID as a String.
     */
    private int carID = 0;
    private String carNo = ""; // 车架号
    /**
     * Brand and model are long numbers here, not names, unlike the string carBrand and carModel in
     * FBCarDataResponseModel.
     */
    private long carBrand = 0L; // 汽车品牌
    private long carModel = 0L; // 汽车型号
    private String carRackNo = ""; // 汽车车架
    private String carEngineNo = ""; // 汽车引擎号

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public long getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(long carBrand) {
        this.carBrand = carBrand;
    }

    public long getCarModel() {
        return carModel;
    }

    public void setCarModel(long carModel) {
        this.carModel = carModel;
    }

    public String getCarRackNo() {
        return carRackNo;
    }

    public void setCarRackNo(String carRackNo) {
        this.carRackNo = carRackNo;
    }

    public String getCarEngineNo() {
        return carEngineNo;
    }

    public void setCarEngineNo(String carEngineNo) {
        this.carEngineNo = carEngineNo;
    }

    public int getCarID() {
        return carID;
    }

    public void setCarID(int carID) {
        this.carID = carID;
    }
}
