/*
 * Carries a group's name, type, quota and id. Despite the ResponseModel name it extends
 * FBBaseRequestModel and, per its own comment, is sent as the body to create or modify a group
 * quota.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 分组额度参数（作为创建/修改分组额度的请求体发送）
 */
public class FBCreateGroupQuotaResponseModel extends FBBaseRequestModel {

    private String groupName = "";
    /**
     * Int code whose meanings are not given here.
     */
    private int groupType = 0;
    private double quotaVal = 0;
    /**
     * Same four fields and types as FBGroupRespsResponseModel, so a fetched group can be copied
     * field by field into this body before it is sent.
     */
    private int groupId = 0;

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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
