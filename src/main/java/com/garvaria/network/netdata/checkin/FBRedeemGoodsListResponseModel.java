/*
 * Response carrying the list of redeemable items together with the user's acquired points, sign
 * status code and total points.
 */
package com.garvaria.network.netdata.checkin;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBRedeemGoodsListResponseModel extends FBBaseResponseModel {

    /**
     * Starts as null rather than an empty list, so code that iterates it must handle null when it
     * was never set.
     */
    private List<FBRedeemGoodsDataInfo> convTradeList = null;
    private int acqPoint = 0;
    private int userSignSta = 0;
    /**
     * All three counters default to 0 when not set.
     */
    private int userSumPoints = 0;


    public List<FBRedeemGoodsDataInfo> getConvTradeList() {
        return convTradeList;
    }

    public void setConvTradeList(List<FBRedeemGoodsDataInfo> convTradeList) {
        this.convTradeList = convTradeList;
    }

    public int getAcqPoint() {
        return acqPoint;
    }

    public void setAcqPoint(int acqPoint) {
        this.acqPoint = acqPoint;
    }

    public int getUserSignSta() {
        return userSignSta;
    }

    public void setUserSignSta(int userSignSta) {
        this.userSignSta = userSignSta;
    }

    public int getUserSumPoints() {
        return userSumPoints;
    }

    public void setUserSumPoints(int userSumPoints) {
        this.userSumPoints = userSumPoints;
    }

}
