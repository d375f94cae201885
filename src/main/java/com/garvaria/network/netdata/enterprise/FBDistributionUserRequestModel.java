/*
 * Request parameters assigning a list of user ids to one group.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;
import java.util.List;

/**
 * 功能描述 请求参数
 */
public class FBDistributionUserRequestModel extends FBBaseRequestModel {

    private int groupId = 0;
    /**
     * Null by default; ints such as FBSelectUserDataInfo's userId are boxed into this
     * List<Integer> when it is filled.
     */
    private List<Integer> userIds = null;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Integer> userIds) {
        this.userIds = userIds;
    }
}
