/*
 * Response holding the points number returned for a share, 0 when not set.
 */
package com.garvaria.network.netdata.checkin;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBSharePointsResponseModel extends FBBaseResponseModel {

    private int pointsNum = 0;

    public int getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

}
