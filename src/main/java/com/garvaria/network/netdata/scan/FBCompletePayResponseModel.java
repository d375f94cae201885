/*
 * Holds the result of finishing a payment: price, discounts, amounts paid, savings figures, reward
 * money, machine flow prices, card binding status and service time. dataConversionVariable copies
 * six figures from a netdata_old response, and the rest keep their defaults unless their setters
 * are called. The list of machine flow prices starts as null and only its setter fills it.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBCompletePayResponseModel extends FBBaseResponseModel {

    private double calorie = 0;				//卡路里

    private double orderDiscount = 0;               //订单优惠

    private double orderPrice = 0;                  //订单价格

    /**
     * Read and written through getSavemoney and setSavemoney, whose names keep this lower-case
     * spelling.
     */
    private double savemoney = 0;                   //款项

    private double savewater = 0;                   //节约水 L为单位

    private double userPay = 0;                     //实际付款

    /**
     * Separate from userPay; conversion does not write it, so only setOrderUserPay changes it.
     */
    private double orderUserPay = 0;                //订单实际付款金额

    private double memberDiscount = 0;                //会员优惠

    private double encourage = 0;                   //获得励志金

    /**
     * Null until setMachineFlowPriceList is called.
     */
    private List<FBMachineFlowPriceResponseModel> machineFlowPriceList = null;         //洗衣机流程

    /**
     * Defaults to 1, the failure value, until a reply sets it to 0.
     */
    private int bindSta = 1;                         //是否绑定卡标识，0 成功  1 失败

    private int serviceTime = 0;                     //服务时长，单位秒

    public int getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public double getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(double orderDiscount) {
        this.orderDiscount = orderDiscount;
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

    public double getUserPay() {
        return userPay;
    }

    public void setUserPay(double userPay) {
        this.userPay = userPay;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(double memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public List<FBMachineFlowPriceResponseModel> getMachineFlowPriceList() {
        return machineFlowPriceList;
    }

    public void setMachineFlowPriceList(List<FBMachineFlowPriceResponseModel> machineFlowPriceList) {
        this.machineFlowPriceList = machineFlowPriceList;
    }

    public double getOrderUserPay() {
        return orderUserPay;
    }

    public void setOrderUserPay(double orderUserPay) {
        this.orderUserPay = orderUserPay;
    }

    public double getEncourage() {
        return encourage;
    }

    public void setEncourage(double encourage) {
        this.encourage = encourage;
    }

    public int getBindSta() {
        return bindSta;
    }

    public void setBindSta(int bindSta) {
        this.bindSta = bindSta;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        com.garvaria.network.netdata_old.scan.FBCompletePayResponseModel oldModel = (com.garvaria.network.netdata_old.scan.FBCompletePayResponseModel) responseModel;
        if (oldModel == null) {
            return;
        }

        // The old getter is spelled getCalori, while the field here is calorie.
        setCalorie(oldModel.getCalori());
        setOrderDiscount(oldModel.getOrderDiscount());
        setOrderPrice(oldModel.getOrderPrice());
        setSavemoney(oldModel.getSavemoney());
        setSavewater(oldModel.getSavewater());
        // userPay takes the old model's order pay figure; orderUserPay, memberDiscount, encourage,
        // machineFlowPriceList, bindSta and serviceTime are not touched here.
        setUserPay(oldModel.getOrderPay());
    }
}
