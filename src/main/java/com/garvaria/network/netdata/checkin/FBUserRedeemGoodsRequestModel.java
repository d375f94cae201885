/*
 * Request for redeeming goods with points. It holds the exchange id to redeem and an optional
 * phone number, which stays an empty string when not given.
 */
package com.garvaria.network.netdata.checkin;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 积分兑换商品
 */
public class FBUserRedeemGoodsRequestModel extends FBBaseRequestModel {

    private int exchange_id = 0; // 兑换ID
    private String exchange_phone = ""; // 兑换手机号 可空

    public int getExchange_id() {
        return exchange_id;
    }

    public void setExchange_id(int exchange_id) {
        this.exchange_id = exchange_id;
    }

    public String getExchange_phone() {
        return exchange_phone;
    }

    public void setExchange_phone(String exchange_phone) {
        this.exchange_phone = exchange_phone;
    }

}
