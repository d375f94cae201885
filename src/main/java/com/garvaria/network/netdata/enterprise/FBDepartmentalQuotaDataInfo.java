/*
 * One department quota item: a group name, its quota and the month's consumption, both doubles.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBDepartmentalQuotaDataInfo extends FBBaseResponseModel {

    private String groupName = "";
    /**
     * Both doubles default to 0, so a missing value reads as zero, and any remainder worked out
     * from them is the caller's arithmetic.
     */
    private double quotaVal = 0;
    private double monthConsume = 0;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public double getQuotaVal() {
        return quotaVal;
    }

    public void setQuotaVal(double quotaVal) {
        this.quotaVal = quotaVal;
    }

    public double getMonthConsume() {
        return monthConsume;
    }

    public void setMonthConsume(double monthConsume) {
        this.monthConsume = monthConsume;
    }
}
