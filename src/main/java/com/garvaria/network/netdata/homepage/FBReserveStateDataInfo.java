/*
 * Describes a service package at a node: id, name, description, morning and afternoon booking
 * counts, and price. dataConversionVariable copies from the same-named netdata_old class but
 * assigns only packageId and packageName. The other four fields keep their current values and
 * change only through their setters.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/** * 节点预约查询- 返回数据信息 */
public class FBReserveStateDataInfo extends FBBaseResponseModel {

    /**
     * Counts start at 0, so a converted package reports 0 morning and afternoon bookings until
     * they are set.
     */
    private int amAppiontNum = 0; // 上午预约次数
    private String packageExplain = ""; // 套餐说明
    private int packageId = 0; // 套餐id
    private String packageName = ""; // 套餐品名
    private int pmAppiontNum = 0; // 下午预约次数
    private double servicePrice = 0; // 服务价格

    public int getAmAppiontNum() {
        return amAppiontNum;
    }

    public void setAmAppiontNum(int amAppiontNum) {
        this.amAppiontNum = amAppiontNum;
    }

    public String getPackageExplain() {
        return packageExplain;
    }

    public void setPackageExplain(String packageExplain) {
        this.packageExplain = packageExplain;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPmAppiontNum() {
        return pmAppiontNum;
    }

    public void setPmAppiontNum(int pmAppiontNum) {
        this.pmAppiontNum = pmAppiontNum;
    }

    public double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel baseResponseModel) {
        // A null argument casts to null and returns below; any other type throws
        // ClassCastException at this cast.
        com.garvaria.network.netdata_old.homepage.FBReserveStateDataInfo model =
                (com.garvaria.network.netdata_old.homepage.FBReserveStateDataInfo)
                        baseResponseModel;
        // Null input leaves packageId and packageName as they were (0 and an empty string for a
        // new instance).
        if (model == null) {
            return;
        } else {
            this.packageId = model.getPackageId();
            this.packageName = model.getPackageName();
        }
    }
}
