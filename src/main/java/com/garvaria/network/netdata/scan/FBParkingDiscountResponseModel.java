/*
 * Parking discount response read by FBParkingDiscountComponent. A hasDiscount of 1 shows the
 * banner. freeType 1 treats freeValue as an amount that is divided by 100, and freeType 2 treats
 * it as seconds. bindCarNo is the plate shown on the button, and an empty value leaves the button
 * inviting the user to bind a car.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBParkingDiscountResponseModel extends FBBaseResponseModel{

    private String bindCarNo;
    private int freeType;
    private double freeValue;
    private int hasDiscount;

    public String getBindCarNo() {
        return bindCarNo;
    }

    public void setBindCarNo(String bindCarNo) {
        this.bindCarNo = bindCarNo;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public double getFreeValue() {
        return freeValue;
    }

    public void setFreeValue(double freeValue) {
        this.freeValue = freeValue;
    }

    public int getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(int hasDiscount) {
        this.hasDiscount = hasDiscount;
    }
}
