/*
 * Request body with three fields: payFlag, couId and orderNo. None has an initializer, so all
 * three are null until set.
 */
package com.garvaria.network.netdata.paymoney;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBPayMoneyRequest extends FBBaseRequestModel {

    /**
     * These are Integer rather than int, so an unset value reads as null. Unboxing that getter
     * result into an int throws NullPointerException.
     */
    private Integer payFlag;
    private Integer couId;
    private String orderNo;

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
