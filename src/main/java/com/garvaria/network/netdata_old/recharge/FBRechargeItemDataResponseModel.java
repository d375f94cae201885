/*
 * Response model for one recharge entry, with two int ids and three float amounts, each behind a
 * plain getter and setter, and every field starting at zero. It extends FBBaseResponseModel, so
 * each entry of the recharge data response's list also carries that base class's members.
 */
package com.garvaria.network.netdata_old.recharge;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBRechargeItemDataResponseModel extends FBBaseResponseModel {
    private int couponID = 0;
    private float couponmoney = 0.0f;
    private float giftNum = 0.0f;
    private float rechargeAmount = 0.0f;
    /**
     * rechargeID is an int held apart from couponID, and neither setter checks range or sign.
     */
    private int rechargeID = 0;

    public int getCouponID() {
        return couponID;
    }

    public void setCouponID(int couponID) {
        this.couponID = couponID;
    }

    public float getCouponmoney() {
        return couponmoney;
    }

    public void setCouponmoney(float couponmoney) {
        this.couponmoney = couponmoney;
    }

    public float getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(float giftNum) {
        this.giftNum = giftNum;
    }

    public float getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(float rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public int getRechargeID() {
        return rechargeID;
    }

    public void setRechargeID(int rechargeID) {
        this.rechargeID = rechargeID;
    }
}
