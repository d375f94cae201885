package com.garvaria.network.netdata.idcard;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 自助卡数据model
 */
public class FBIDCardDataInfo extends FBBaseResponseModel {
    /**
     * 卡内余额
     */
    private double cardBalance=0;
    /**
     * 自助卡编号
     */
    private String cardSerialNo="";
    /**
     * 自助卡状态（0：（不存在当前值）	1：正常	2：挂失）
     */
    private int cardStatus=1;

    /**
     * 设置 卡内余额
     * @param cardBalance
     */
    public void setCardBalance(double cardBalance){
        // Held as a double, so sums can carry binary rounding, e.g. 0.1 + 0.2 gives
        // 0.30000000000000004.
        this.cardBalance = cardBalance;
    }

    /**
     * 获取 卡内余额
     * @return 卡内余额
     */
    public double getCardBalance(){
        return this.cardBalance;
    }

    /**
     * 设置自助卡编号
     * @param cardSerialNo
     */
    public void setCardSerialNo(String cardSerialNo){
        this.cardSerialNo = cardSerialNo;
    }

    /**
     * 获取自助卡编号
     * @return 自助卡编号
     */
    public String getCardSerialNo(){
        return this.cardSerialNo;
    }

    /**
     * 设置自助卡状态
     * @param cardStatus 自助卡状态
     */
    public void setCardStatus(int cardStatus){
        // No range check: any int is stored, including 0. Default is 1.
        this.cardStatus=cardStatus;
    }

    /**
     * 获取自助卡状态
     * @return 自助卡状态
     */
    public int getCardStatus(){
        return this.cardStatus;
    }
}
