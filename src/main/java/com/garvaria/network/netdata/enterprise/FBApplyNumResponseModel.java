/*
 * Response holding a single integer count of applications, which stays 0 when the response never
 * sets it.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 是否存在申请信息状态请求
 */
public class FBApplyNumResponseModel extends FBBaseResponseModel {

    private int applications = 0;

    public int getApplications() {
        return applications;
    }

    public void setApplications(int applications) {
        this.applications = applications;
    }
}
