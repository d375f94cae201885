/*
 * Response model with two double fields, actPayDec and dissDecimal, both starting at 0.0 and read
 * or replaced only through their getters and setters.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBAmountPaidOrderResponseModel extends FBBaseResponseModel {
    private double actPayDec = 0.0;
    private double dissDecimal = 0.0;

    public double getActPayDec() {
        return actPayDec;
    }

    public void setActPayDec(double actPayDec) {
        this.actPayDec = actPayDec;
    }

    public double getDissDecimal() {
        return dissDecimal;
    }

    public void setDissDecimal(double dissDecimal) {
        this.dissDecimal = dissDecimal;
    }
}
