/*
 * One entry of the user's own VIP service list: a plain holder of purchase status, member id, name
 * and price, start and end times, user id and two paths, with a getter and setter for each and no
 * logic between them.
 */
package com.garvaria.network.netdata.vip;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBMyVIPServiceDataInfo extends FBBaseResponseModel {
    /**
     * buySta starts at 1 and the ids at 0; any field never set keeps these initial values.
     */
    private int buySta = 1;
    /**
     * Start and end times are kept as plain strings; nothing here parses or checks their format.
     */
    private String endTime = "";
    private int memberId = 0;
    private String memberName = "";
    /**
     * A double, so amounts such as 0.1 are held in binary floating point, not as exact decimals.
     */
    private double memberPrice = 0.0;
    private String staTime = "";
    private int userId = 0;
    private String cardPath = "";
    private String expirePath = "";

    public int getBuySta() {
        return buySta;
    }

    public void setBuySta(int buySta) {
        this.buySta = buySta;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getStaTime() {
        return staTime;
    }

    public void setStaTime(String staTime) {
        this.staTime = staTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCardPath() {
        return cardPath;
    }

    public void setCardPath(String cardPath) {
        this.cardPath = cardPath;
    }

    public String getExpirePath() {
        return expirePath;
    }

    public void setExpirePath(String expirePath) {
        this.expirePath = expirePath;
    }
}
