/*
 * Holds one entry of car details and totals as strings plus an integer id, and each accessor
 * stores or returns its field unchanged. Strings default to "" and id defaults to 0.
 */
package com.garvaria.network.netdata_old.peccancy;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBPeccancyResponseModel extends FBBaseResponseModel {

    private String carUrl = "";
    private String carbrand = "";
    private String carNo = "";
    private String carmodel = "";
    private String carRackNo = "";
    private String carEngineNo = "";
    /**
     * total_money, total_score and count are strings here, not numbers, so arithmetic needs
     * parsing first. The "" default makes Integer.parseInt or Double.parseDouble throw
     * NumberFormatException.
     */
    private String total_money = "";
    private String total_score = "";
    private String count = "";
    /**
     * id is the only numeric field and defaults to 0, so an id of 0 cannot be told apart from an
     * unset entry.
     */
    private int id = 0;

    public String getCarUrl() {
        return carUrl;
    }

    public void setCarUrl(String carUrl) {
        this.carUrl = carUrl;
    }

    public String getCarbrand() {
        return carbrand;
    }

    public void setCarbrand(String carbrand) {
        this.carbrand = carbrand;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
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

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
