/*
 * Holds one order record: seven doubles for amounts, prices and savings, and text for node name,
 * date, order id and service name. No field is computed from another; each value is only what its
 * setter last received, defaulting to 0 or "".
 */
package com.garvaria.network.netdata_old.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBBalanceDataInfo extends FBBaseResponseModel {

    /**
     * The field is calorie here but calori in FBUserEntityResponseModel, so code moving values
     * between the two cannot rely on matching names.
     */
    private double calorie = 0;
    private String nodeName = "";
    private String orderDate = "";
    private double orderDiscount = 0;
    private String orderID = "";
    /**
     * packageprice, orderPrice and orderDiscount are independent doubles, and nothing here checks
     * that they agree. For example, a packageprice of 20.0 and an orderDiscount of 5.0 are kept as
     * given whatever orderPrice holds.
     */
    private double packageprice = 0;
    private double orderPrice = 0;
    private double savemoney = 0;
    private double savewater = 0;
    private String serviceName = "";

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public double getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(double orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public double getPackageprice() {
        return packageprice;
    }

    public void setPackageprice(double packageprice) {
        this.packageprice = packageprice;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getSavemoney() {
        return savemoney;
    }

    public void setSavemoney(double savemoney) {
        this.savemoney = savemoney;
    }

    public double getSavewater() {
        return savewater;
    }

    public void setSavewater(double savewater) {
        this.savewater = savewater;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
