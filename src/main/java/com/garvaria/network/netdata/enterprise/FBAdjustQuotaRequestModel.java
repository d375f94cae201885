/*
 * Carries the parameters for adjusting a quota: a group id, a user id and a new quota value, each
 * in a plain field with its own getter and setter.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 调整额度请求
 */
public class FBAdjustQuotaRequestModel extends FBBaseRequestModel{

    private int groupId = 0;

    /**
     * Held as a double, so fractional amounts pass through as given.
     */
    private double quotaVal = 0;

    private int userId = 0;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public double getQuotaVal() {
        return quotaVal;
    }

    public void setQuotaVal(double quotaVal) {
        this.quotaVal = quotaVal;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
