/*
 * One consumption record: the user's name, an order date as text, the amount as a double, and two
 * int codes for status and type.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBEmployeeDetailsDataInfo extends FBBaseResponseModel {

    private String userName = "";
    private String orderDate = "";
    /**
     * Double amount defaulting to 0; the class does no rounding.
     */
    private double orderUserPay = 0;
    /**
     * Both codes are plain ints with no meanings defined in this class.
     */
    private int orderStatus = 0;
    private int orderType = 0;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public double getOrderUserPay() {
        return orderUserPay;
    }

    public void setOrderUserPay(double orderUserPay) {
        this.orderUserPay = orderUserPay;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
