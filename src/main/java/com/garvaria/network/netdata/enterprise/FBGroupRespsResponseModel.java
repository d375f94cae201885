/*
 * One group as returned by the server: its id, name, int type code and quota as a double.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBGroupRespsResponseModel extends FBBaseResponseModel {

    /**
     * The four fields match FBCreateGroupQuotaResponseModel's in name and type, so a group read
     * here can fill that body for a modify call.
     */
    private int groupId = 0;
    private String groupName = "";
    /**
     * Int code with no meanings defined here.
     */
    private int groupType = 0;
    private double quotaVal = 0;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public double getQuotaVal() {
        return quotaVal;
    }

    public void setQuotaVal(double quotaVal) {
        this.quotaVal = quotaVal;
    }
}
