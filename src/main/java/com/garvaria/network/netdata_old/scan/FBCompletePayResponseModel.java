/*
 * Response model of six double amounts, each starting at 0.0 and each behind a plain getter and
 * setter.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBCompletePayResponseModel extends FBBaseResponseModel {
    private double Calori = 0.0;
    /**
     * Written as 0.00 but equal to 0.0; the extra digit has no effect on the stored double.
     */
    private double orderDiscount = 0.00;
    private double orderPay = 0.0;
    private double orderPrice = 0.0;
    private double savemoney = 0.0;
    private double savewater = 0.0;

    public double getCalori() {
        return Calori;
    }

    /**
     * The parameter differs from the field Calori only in letter case, so the bare name on the
     * left already refers to the field and needs no this.
     */
    public void setCalori(double calori) {
        Calori = calori;
    }

    public double getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(double orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public double getOrderPay() {
        return orderPay;
    }

    public void setOrderPay(double orderPay) {
        this.orderPay = orderPay;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getSavemoney() {
        return savemoney;
    }

    public void setSavemoney(double savemoney) {
        this.savemoney = savemoney;
    }

    public double getSavewater() {
        return savewater;
    }

    public void setSavewater(double savewater) {
        this.savewater = savewater;
    }
}
