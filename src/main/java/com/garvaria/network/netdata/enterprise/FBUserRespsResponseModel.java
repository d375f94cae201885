/*
 * One user's quota line: name, mobile, id, and a quota and a consumption value both held as text.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBUserRespsResponseModel extends FBBaseResponseModel {

    private String userName = "";
    private String userMobile = "";
    /**
     * A String here, unlike the double quotaVal in the other enterprise models, so callers must
     * parse it before any arithmetic and must handle its empty-string default.
     */
    private String quotaVal = "";
    private int userId = 0;
    /**
     * Also text, with the same need to parse it and to handle the empty default.
     */
    private String consumeVal = "";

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

    public String getQuotaVal() {
        return quotaVal;
    }

    public void setQuotaVal(String quotaVal) {
        this.quotaVal = quotaVal;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getConsumeVal() {
        return consumeVal;
    }

    public void setConsumeVal(String consumeVal) {
        this.consumeVal = consumeVal;
    }
}
