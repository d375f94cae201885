/*
 * Request parameters naming the single group whose quota details are wanted.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBQuotaDetailsRequestModel extends FBBaseRequestModel {

    private int groupId = 0;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
