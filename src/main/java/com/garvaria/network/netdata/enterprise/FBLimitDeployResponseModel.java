/*
 * Response with limit configuration data: a list of FBGroupRespsResponseModel and a list of
 * FBUserRespsResponseModel. Both are null until set, and the getters return the stored lists
 * themselves.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 获取限额配置数据
 */
public class FBLimitDeployResponseModel extends FBBaseResponseModel {

    private List<FBGroupRespsResponseModel> groupListResps = null;

    /**
     * Same element type as the user list in FBQuotaDetailsResponseModel.
     */
    private List<FBUserRespsResponseModel> userListResps = null;

    public List<FBGroupRespsResponseModel> getGroupListResps() {
        return groupListResps;
    }

    public void setGroupListResps(List<FBGroupRespsResponseModel> groupListResps) {
        this.groupListResps = groupListResps;
    }

    public List<FBUserRespsResponseModel> getUserListResps() {
        return userListResps;
    }

    public void setUserListResps(List<FBUserRespsResponseModel> userListResps) {
        this.userListResps = userListResps;
    }
}
