/*
 * One entry of the VIP service list offered for purchase: a plain holder of buy status, card and
 * expire paths, getMon, member id, name and price, each with a bare getter and setter.
 */
package com.garvaria.network.netdata.vip;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBVIPServiceDataInfo extends FBBaseResponseModel {
    /**
     * buyStatus starts at 1, getMon and memberId at 0, and the strings as empty, so an unset
     * string field reads as empty rather than null.
     */
    private int buyStatus = 1;
    private String cardPath = "";
    private int getMon = 0;
    private int memberId = 0;
    private String memberName = "";
    private double memberPrice = 0.0;
    private String expirePath = "";

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getCardPath() {
        return cardPath;
    }

    public void setCardPath(String cardPath) {
        this.cardPath = cardPath;
    }

    /**
     * Because the field name already begins with get, its getter is named getGetMon.
     */
    public int getGetMon() {
        return getMon;
    }

    public void setGetMon(int getMon) {
        this.getMon = getMon;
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

    public String getExpirePath() {
        return expirePath;
    }

    public void setExpirePath(String expirePath) {
        this.expirePath = expirePath;
    }
}
