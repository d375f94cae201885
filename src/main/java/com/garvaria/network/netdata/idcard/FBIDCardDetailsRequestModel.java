/*
 * Request parameters carrying the card serial number whose outlet details are asked for.
 */
package com.garvaria.network.netdata.idcard;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 自助卡详情请求参数
 */
public class FBIDCardDetailsRequestModel extends FBBaseRequestModel {
    /**
     * Starts as an empty string, so the getter returns empty rather than null until a value is
     * set.
     */
    private String cardSerialNo="";

    /**
     * 获取卡编号
     * @return 卡编号
     */
    public String getCardSerialNo(){
        return cardSerialNo;
    }

    /**
     * 设置卡编号
     * @param cardSerialNo
     */
    public void setCardSerialNo(String cardSerialNo){
        this.cardSerialNo=cardSerialNo;
    }
}
