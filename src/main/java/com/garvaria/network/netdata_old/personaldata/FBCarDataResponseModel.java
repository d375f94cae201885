/*
 * Describes one car saved by the user, as found in the saved-car list. It holds the car's number,
 * rack and engine numbers, the date added, the brand and model as both names and long numbers, and
 * an image link. All fields default to 0 or empty strings and are set without checks.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 汽车信息响应数据
 *
 */
public class FBCarDataResponseModel extends FBBaseResponseModel {

    /**
     * carID is an int, matching FBAddCarDataRequestModel, while FBRemoveCarRequestModel takes its
     * carID as a String.
     */
    private int carID = 0; // 汽车编号
    private String carNo = ""; // 车架
    private String carRackNo = ""; // 车架尾号
    private String carEngineNo = ""; // 引擎号
    private String addDate = ""; // 添加时间
    /**
     * Brand and model appear twice: as display strings in carBrand and carModel, and as long
     * numbers in carbID and carmID, the same type FBAddCarDataRequestModel uses for brand and
     * model.
     */
    private String carBrand = ""; // 汽车品牌中文
    private long carbID = 0L; // 汽车品牌编号
    private String carModel = ""; // 汽车型号
    private String car_url = ""; // 汽车图片链接
    private long carmID = 0L; // 汽车型号编号

    public int getCarID() {
        return carID;
    }

    public void setCarID(int carID) {
        this.carID = carID;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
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

    /**
     * addDate is kept as a raw string, so any date formatting or sorting is left to the caller.
     */
    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public long getCarbID() {
        return carbID;
    }

    public void setCarbID(long carbID) {
        this.carbID = carbID;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public long getCarmID() {
        return carmID;
    }

    public void setCarmID(long carmID) {
        this.carmID = carmID;
    }

    public String getCar_url() {
        return car_url;
    }

    public void setCar_url(String car_url) {
        this.car_url = car_url;
    }
}
