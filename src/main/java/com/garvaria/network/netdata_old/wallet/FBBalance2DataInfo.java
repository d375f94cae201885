/*
 * Holds one balance change entry as a date string, a remark and two double amounts, each stored or
 * returned unchanged.
 */
package com.garvaria.network.netdata_old.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBBalance2DataInfo extends FBBaseResponseModel {

    private String changeDate = "";
    private String remark = "";
    /**
     * Both amounts are doubles defaulting to 0. Nothing here ties balanceChange to orderDiscount,
     * so any sign or sum comes from the caller.
     */
    private double balanceChange = 0;
    private double orderDiscount = 0;

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getBalanceChange() {
        return balanceChange;
    }

    public void setBalanceChange(double balanceChange) {
        this.balanceChange = balanceChange;
    }

    public double getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(double orderDiscount) {
        this.orderDiscount = orderDiscount;
    }
}
