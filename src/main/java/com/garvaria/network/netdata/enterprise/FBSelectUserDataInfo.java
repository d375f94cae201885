/*
 * One selectable user: id, group name, user name and mobile.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBSelectUserDataInfo extends FBBaseResponseModel {

    /**
     * Boxed into FBDistributionUserRequestModel's List<Integer> userIds when chosen users are
     * assigned to a group.
     */
    private int userId = 0;
    /**
     * Text only; the group id is not carried in this item.
     */
    private String groupName = "";
    private String userName = "";
    private String userMobile = "";

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
