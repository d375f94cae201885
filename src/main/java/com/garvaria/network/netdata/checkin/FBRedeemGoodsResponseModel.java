/*
 * Response to a redeem request, carrying the user's current point balance, which is 0 when not
 * set.
 */
package com.garvaria.network.netdata.checkin;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBRedeemGoodsResponseModel extends FBBaseResponseModel {

    private int userNowPoints = 0;


    public int getUserNowPoints() {
        return userNowPoints;
    }

    public void setUserNowPoints(int userNowPoints) {
        this.userNowPoints = userNowPoints;
    }

}
