/*
 * Response to a user check-in carrying the acquired points value, 0 by default.
 */
package com.garvaria.network.netdata.checkin;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBUserCheckInResponseModel extends FBBaseResponseModel {

    private int acqPoint = 0;

    public int getAcqPoint() {
        return acqPoint;
    }

    public void setAcqPoint(int acqPoint) {
        this.acqPoint = acqPoint;
    }
}
