/*
 * Request parameters naming the user whose reservations are wanted.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBReserveNodeRequestModel extends FBBaseRequestModel {

    private int userId = 0;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
