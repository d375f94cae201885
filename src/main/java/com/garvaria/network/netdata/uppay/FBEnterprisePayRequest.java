/*
 * Enterprise card payment request carrying three ints, city id, pay type and recharge id, each
 * read and written by a plain getter and setter.
 */
package com.garvaria.network.netdata.uppay;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能：企业卡支付的请求实体类
 */
public class FBEnterprisePayRequest extends FBBaseRequestModel {

    /**
     * All three start at 0, which is what is sent for any field never set.
     */
    private int cityId = 0;
    private int payType = 0;
    private int rechargeId = 0;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }
}
