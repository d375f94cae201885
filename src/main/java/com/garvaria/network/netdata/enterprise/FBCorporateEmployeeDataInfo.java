/*
 * One employee item in an enterprise list, with identity (id, avatar URL, name, mobile), a join
 * date as text, two money-like doubles and a status code.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBCorporateEmployeeDataInfo extends FBBaseResponseModel {

    /**
     * Int id of the same type as FBDeleteUserRequestModel's and FBEmployeeDetailsRequestModel's
     * userId, so it can be handed to either of those setters.
     */
    private int userId = 0;
    private String userImgUrl = "";
    private String userName = "";
    private String userMobile = "";
    /**
     * Text as received; no date handling happens in this class.
     */
    private String joinDate = "";
    /**
     * Doubles default to 0, so a field the server omits reads as zero spending rather than as
     * missing.
     */
    private double monthConsume = 0;
    /**
     * Held as a double here, while FBUserRespsResponseModel carries its quotaVal as a String.
     */
    private double quotaVal = 0;
    /**
     * Int code with no meanings defined here.
     */
    private int userStatus = 0;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public double getMonthConsume() {
        return monthConsume;
    }

    public void setMonthConsume(double monthConsume) {
        this.monthConsume = monthConsume;
    }

    public double getQuotaVal() {
        return quotaVal;
    }

    public void setQuotaVal(double quotaVal) {
        this.quotaVal = quotaVal;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
