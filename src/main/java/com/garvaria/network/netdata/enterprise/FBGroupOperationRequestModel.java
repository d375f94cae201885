/*
 * Request body for a group management operation, naming a group, a user and an operation code;
 * each is an int with a getter and setter.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 分组管理操作请求
 */
public class FBGroupOperationRequestModel extends FBBaseRequestModel {

    private int groupId = 0;

    /**
     * The only field here that does not default to 0; it reads 1 when never set.
     */
    private int handleType = 1;

    private int userId = 0;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
