/*
 * Payment request whose setters keep paired fields in step: setMachineId also writes machineid,
 * and setRechargeId writes rechID as the decimal text of the id.
 */
package com.garvaria.network.netdata.uppay;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能：支付请求实体类
 */
public class FBUPPayRequest extends FBBaseRequestModel {

    private String machineId = "";
    private int rechType = 0;
    private int rechargeId = 0;
    private String recommendCode = "";
    private int cityId = 0;
    private String rechID = "";
    /**
     * Defaults to 2, unlike the other ints here, which start at 0.
     */
    private int dataSource = 2;
    private String machineid = "";

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
        // A later setMachineid changes only the lowercase field, so the two agree only if this
        // setter runs last.
        machineid = machineId;
    }

    public int getRechType() {
        return rechType;
    }

    public void setRechType(int rechType) {
        this.rechType = rechType;
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
        // String concatenation gives the decimal form, e.g. 1024 becomes "1024" and -3 becomes
        // "-3"; a later setRechID can make rechID differ from rechargeId.
        rechID = "" + rechargeId;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getRechID() {
        return rechID;
    }

    public void setRechID(String rechID) {
        this.rechID = rechID;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public String getMachineid() {
        return machineid;
    }

    public void setMachineid(String machineid) {
        this.machineid = machineid;
    }
}
