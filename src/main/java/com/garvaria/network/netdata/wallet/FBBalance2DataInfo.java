/*
 * One balance change record, filled by dataConversionVariable from the matching old-package record
 * under new names for change date, remark, balance change and order discount.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能：用户余额详情列表中的单个记录实体类
 */
public class FBBalance2DataInfo extends FBBaseResponseModel {

    private String balanceDate = "";
    private String balanceRemark = "";
    /**
     * Both amounts are doubles starting at 0.0, and they keep that value if conversion receives
     * null.
     */
    private double balanceValue = 0.0;
    private double disCountValue = 0.0;

    public String getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(String balanceDate) {
        this.balanceDate = balanceDate;
    }

    public String getBalanceRemark() {
        return balanceRemark;
    }

    public void setBalanceRemark(String balanceRemark) {
        this.balanceRemark = balanceRemark;
    }

    public double getBalanceValue() {
        return balanceValue;
    }

    public void setBalanceValue(double balanceValue) {
        this.balanceValue = balanceValue;
    }

    public double getDisCountValue() {
        return disCountValue;
    }

    public void setDisCountValue(double disCountValue) {
        this.disCountValue = disCountValue;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {
        // The cast lets null through to the check below, which leaves every field as it was; a
        // model of any other class throws ClassCastException.
        com.garvaria.network.netdata_old.wallet.FBBalance2DataInfo responseModel = (com.garvaria.network.netdata_old.wallet.FBBalance2DataInfo)model;
        if (responseModel == null) {
            return;
        }

        // Old names map to new ones: changeDate to balanceDate, balanceChange to balanceValue,
        // orderDiscount to disCountValue.
        balanceDate = responseModel.getChangeDate();
        balanceRemark = responseModel.getRemark();
        balanceValue = responseModel.getBalanceChange();
        disCountValue = responseModel.getOrderDiscount();

    }
}
