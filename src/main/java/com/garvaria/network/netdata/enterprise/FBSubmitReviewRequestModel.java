/*
 * Request parameters carrying an application id and the status code to set on it.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBSubmitReviewRequestModel extends FBBaseRequestModel {

    /**
     * Takes the applicationId read from FBApplicationRecordDataInfo, which has the same int type.
     */
    private int applicationId = 0;
    /**
     * Int code with no meanings defined here; 0 is the default if it is never set.
     */
    private int applicationStatus = 0;

    public int getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(int applicationStatus) {
        this.applicationStatus = applicationStatus;
    }
}
