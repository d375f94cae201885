/*
 * Holds one recharge record: an integer id, an order id string, a date string, a double amount and
 * an integer rechType.
 */
package com.garvaria.network.netdata_old.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBRechargeRecordDataInfo extends FBBaseResponseModel {

    /**
     * The field is spelled iD but its accessors are getID and setID. Code that matches on accessor
     * names sees ID, and code that matches on field names sees iD.
     */
    private int iD = 0;
    private String recOrderID = "";
    private String rechargeDate = "";
    private double rechargeAmount = 0;
    private int rechType = 0;

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public String getRecOrderID() {
        return recOrderID;
    }

    public void setRecOrderID(String recOrderID) {
        this.recOrderID = recOrderID;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public void setRechargeDate(String rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public int getRechType() {
        return rechType;
    }

    public void setRechType(int rechType) {
        this.rechType = rechType;
    }
}
