/*
 * Request body naming the enterprise a member applies to join by its integer id, which stays 0
 * unless set.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 成员申请加入企业
 */
public class FBApplyJoinCompanyRequestModel extends FBBaseRequestModel {

    private int enterpriseId = 0;

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
