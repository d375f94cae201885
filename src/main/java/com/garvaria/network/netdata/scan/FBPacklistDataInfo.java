/*
 * Holds one package price option: duration in months, availability flag, package id and price.
 * dataConversionVariable copies these four values from the netdata_old class of the same name,
 * whose getters use other names.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBPacklistDataInfo extends FBBaseResponseModel {

    private int packageDuration = 0;             //套餐时长 ，单位为月

    /**
     * The value is copied from the old isdefault field as is, with no check that it is 0 or 1.
     */
    private int defaultStatus = 0;             //是否可用状态 ，0不可用 1可用

    private int packageId = 0;             //套餐id
    /**
     * Price as a double, copied unchanged from the old model's price.
     */
    private double packagePrice =0;       //套餐价格

    public int getPackageDuration() {
        return packageDuration;
    }

    public void setPackageDuration(int packageDuration) {
        this.packageDuration = packageDuration;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel){
        com.garvaria.network.netdata_old.scan.FBPacklistDataInfo oldModel= (com.garvaria.network.netdata_old.scan.FBPacklistDataInfo) responseModel;
        if(oldModel==null){
            return;
        }

        // Name mapping from the old model: duration to packageDuration, isdefault to
        // defaultStatus, packageID to packageId, price to packagePrice.
        setPackageDuration(oldModel.getDuration());
        setDefaultStatus(oldModel.getIsdefault());
        setPackageId(oldModel.getPackageID());
        setPackagePrice(oldModel.getPrice());
    }
}
