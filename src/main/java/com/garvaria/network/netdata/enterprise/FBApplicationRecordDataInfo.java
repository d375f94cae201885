/*
 * One application record item: who applied (name, avatar URL, mobile), the application id, the
 * application time as text and a numeric status, all plain settable fields.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBApplicationRecordDataInfo extends FBBaseResponseModel {

    private String userName = "";
    /**
     * Same name and int type as FBSubmitReviewRequestModel's applicationId, so a value read here
     * can be passed straight to that setter.
     */
    private int applicationId = 0;
    private String userImgUrl = "";
    private String userMobile = "";
    /**
     * Kept as text, with no date parsing here; it defaults to the empty string rather than null.
     */
    private String applicationTime = "";
    /**
     * Int code whose meanings are not defined in this class; 0 is both the default and any zero
     * the server sends.
     */
    private int applicationStatus = 0;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(int applicationStatus) {
        this.applicationStatus = applicationStatus;
    }
}
