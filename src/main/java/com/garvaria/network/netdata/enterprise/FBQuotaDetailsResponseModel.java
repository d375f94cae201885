/*
 * Response with quota details: a list of FBUserRespsResponseModel that is null until set, and a
 * group quota value as a double that defaults to 0.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 获取额度明细
 */
public class FBQuotaDetailsResponseModel extends FBBaseResponseModel {

    private List<FBUserRespsResponseModel> userListResps = null;

    /**
     * A single figure for the group, kept apart from the per-user entries in userListResps.
     */
    private double groupQuotaVal = 0;

    public List<FBUserRespsResponseModel> getUserListResps() {
        return userListResps;
    }

    public void setUserListResps(List<FBUserRespsResponseModel> userListResps) {
        this.userListResps = userListResps;
    }

    public double getGroupQuotaVal() {
        return groupQuotaVal;
    }

    public void setGroupQuotaVal(double groupQuotaVal) {
        this.groupQuotaVal = groupQuotaVal;
    }
}
