/*
 * Holds one reserved order: nodeName, orderDate, packageName and washId as strings, orderStatus as
 * an int and packagePrice as a double. Each value is only stored and returned.
 */
package com.garvaria.network.netdata_old.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBReserveOrdersDataInfo extends FBBaseResponseModel {

    private String nodeName = "";
    private String orderDate = "";
    /**
     * orderStatus is an unchecked int defaulting to 0, so an unset order reads as status 0.
     */
    private int orderStatus = 0;
    private String packageName = "";
    /**
     * packagePrice is a double, so decimal prices carry binary rounding and should be rounded
     * before display.
     */
    private double packagePrice = 0;
    private String washId = "";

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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getWashId() {
        return washId;
    }

    public void setWashId(String washId) {
        this.washId = washId;
    }
}
