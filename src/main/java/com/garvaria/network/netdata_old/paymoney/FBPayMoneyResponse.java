/*
 * Response data for creating a payment, returning the available balance as a double that defaults
 * to 0.
 */
package com.garvaria.network.netdata_old.paymoney;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 生成支付响应数据
 *
 */
public class FBPayMoneyResponse extends FBBaseResponseModel {

    private double userCoin; // 可用余额

    public double getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(double userCoin) {
        this.userCoin = userCoin;
    }
}
