/*
 * Holds one point change entry as a date string, a remark and an integer change amount, all stored
 * and returned unchanged.
 */
package com.garvaria.network.netdata_old.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBIntegralDataInfo extends FBBaseResponseModel {

    private String changeDate = "";
    private String remark = "";
    /**
     * An int, unlike the double amounts in FBBalance2DataInfo, so a fractional change cannot be
     * stored.
     */
    private int pointChange = 0;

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

    public int getPointChange() {
        return pointChange;
    }

    public void setPointChange(int pointChange) {
        this.pointChange = pointChange;
    }
}
