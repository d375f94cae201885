/*
 * Response model for one entry of the machine service response's packlist: seven int fields and a
 * serviceName String, each behind a plain getter and setter. All ints start at 0 and serviceName
 * starts empty. Prices here are ints, while the machine service response holds its clean price as
 * a float, so moving a price between them means a conversion.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBPacklistDataInfo extends FBBaseResponseModel {

    private int duration = 0;
    private int enableType = 0;
    private int isdefault = 0;
    private int ismanmade = 0;
    private int packageID = 0;
    /**
     * price and washPrice are separate fields, and neither setter relates one to the other, so
     * each must be set on its own.
     */
    private int price = 0;
    private int washPrice = 0;
    private String serviceName = "";


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEnableType() {
        return enableType;
    }

    public void setEnableType(int enableType) {
        this.enableType = enableType;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public int getIsmanmade() {
        return ismanmade;
    }

    public void setIsmanmade(int ismanmade) {
        this.ismanmade = ismanmade;
    }

    public int getPackageID() {
        return packageID;
    }

    public void setPackageID(int packageID) {
        this.packageID = packageID;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getWashPrice() {
        return washPrice;
    }

    public void setWashPrice(int washPrice) {
        this.washPrice = washPrice;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
