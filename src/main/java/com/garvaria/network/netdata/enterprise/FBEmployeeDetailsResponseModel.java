/*
 * Details for one employee: status, group id and name, avatar and user name, three money-like
 * doubles and an int defOpe.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBEmployeeDetailsResponseModel extends FBBaseResponseModel {

    /**
     * Int code whose meanings are not defined here.
     */
    private int userStatus = 0;
    /**
     * Int id of the same type as the groupId in FBDistributionUserRequestModel and
     * FBQuotaDetailsRequestModel, so it can be passed to either.
     */
    private int groupId = 0;
    private String userImgUrl = "";
    private String userName = "";
    private String groupName = "";
    /**
     * Both consumption figures arrive as separate doubles from the server; this class neither
     * relates nor computes them.
     */
    private double totalConsume = 0;
    private double monthConsume = 0;
    /**
     * Defaults to 0 like the other doubles, so an omitted quota reads as zero.
     */
    private double quotaVal = 0;
    /**
     * Int value kept as the server sends it, with no meaning defined in this class.
     */
    private int defOpe = 0;

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public double getTotalConsume() {
        return totalConsume;
    }

    public void setTotalConsume(double totalConsume) {
        this.totalConsume = totalConsume;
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

    public int getDefOpe() {
        return defOpe;
    }

    public void setDefOpe(int defOpe) {
        this.defOpe = defOpe;
    }
}
