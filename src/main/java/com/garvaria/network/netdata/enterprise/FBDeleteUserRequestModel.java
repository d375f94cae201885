/*
 * Request parameters naming a user by id, together with an int handleType code whose values are
 * not defined here.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBDeleteUserRequestModel extends FBBaseRequestModel {

    private int userId = 0;
    /**
     * Defaults to 0 until it is set; the class sets no allowed range.
     */
    private int handleType = 0;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getHandleType() {
        return handleType;
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }
}
