/*
 * Request body holding only the integer id of an enterprise, which defaults to 0 until
 * setEnterpriseId is called.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 申请和取消加入企业
 */
public class FBEnterpriseRequestModel extends FBBaseRequestModel {

    private int enterpriseId = 0;

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
