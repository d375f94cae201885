/*
 * Request data for creating a payment, naming the order number, a pay flag and a coupon number.
 */
package com.garvaria.network.netdata_old.paymoney;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 生成支付请求数据
 *
 */
public class FBPayMoneyRequest extends FBBaseRequestModel {

    /**
     * These fields are a boxed Integer or a String with no initial value, so each stays null until
     * set, unlike the primitive fields of the other request models; unboxing an unset one to int
     * throws a NullPointerException.
     */
    private Integer payFlag; //支付标志
    private Integer couId; // 优惠券编号
    private String orderNo; // 订单编号

    public Integer getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(Integer payFlag) {
        this.payFlag = payFlag;
    }

    public Integer getCouId() {
        return couId;
    }

    public void setCouId(Integer couId) {
        this.couId = couId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
