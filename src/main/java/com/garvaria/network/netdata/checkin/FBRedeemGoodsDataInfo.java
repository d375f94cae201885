/*
 * Describes one redeemable item in a points exchange list. It holds the exchange and SKU ids, the
 * item name and image path, the points it costs, the exchange window and two status codes.
 */
package com.garvaria.network.netdata.checkin;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBRedeemGoodsDataInfo extends FBBaseResponseModel {

    /**
     * Kept as the raw string given, with no parsing or comparison against the current time here.
     */
    private String endTime = "";    //停止兑换时间
    private int exchangeId = 0;     //兑换ID
    /**
     * Defaults to 1, so an instance whose status is never set reads as not expired.
     */
    private int exchangeSta = 1;    //兑换状态 0-已过期 1-未过期
    /**
     * Defaults to 1, so an unset instance reads as redeemable rather than short of points.
     */
    private int exchangeType = 1;   //兑换类型 1-可兑换 2-积分不足无法兑换
    private String imgPath = "";    //商品图片
    private int pointsNum = 0;      //兑换积分值
    private int skuId = 0;          //兑换SKU_ID
    private String startTime = "";  //开始兑换时间
    /**
     * Name of the SKU, empty string by default.
     */
    private String skuName = "";

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public int getExchangeSta() {
        return exchangeSta;
    }

    public void setExchangeSta(int exchangeSta) {
        this.exchangeSta = exchangeSta;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

}
