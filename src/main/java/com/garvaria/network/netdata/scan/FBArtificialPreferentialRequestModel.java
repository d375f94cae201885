/*
 * Request body asking which coupons apply to a manual laundry package, carrying the package id and
 * a redemption code under two field names.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 *
 * desc: 人工洗衣优惠券可用接口
 */
public class FBArtificialPreferentialRequestModel extends FBBaseRequestModel {

    private long relatId = 0;           //套餐id

    private String codeId = "";         //兑换码

    private String promocode = "";      //兑换码

    public long getRelatId() {
        return relatId;
    }

    public void setRelatId(long relatId) {
        this.relatId = relatId;
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Writes the code to both codeId and promocode so the two match; calling setPromocode
     * afterwards changes promocode alone.
     */
    public void setCodeId(String codeId) {
        this.codeId = codeId;
        this.promocode = codeId;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }
}
