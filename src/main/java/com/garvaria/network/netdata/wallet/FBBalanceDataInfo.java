/*
 * One balance detail record for an order, holding order and service details, amounts, member and
 * payment flags, a card serial number and an optional list of machine flow prices.
 * dataConversionVariable fills ten of these from the matching old-package record; the rest keep
 * their initial values unless a setter changes them.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.netdata.scan.FBMachineFlowPriceResponseModel;
import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 功能：用户余额详情列表中的单个记录实体类
 */
public class FBBalanceDataInfo extends FBBaseResponseModel {

    /**
     * Amounts and quantities here are doubles starting at 0.0; strings start empty, so unset text
     * reads as empty, not null.
     */
    private double calorie = 0.0;
    private String nodeName = "";
    /**
     * orderDate is kept as text; nothing here parses it.
     */
    private String orderDate = "";
    private double orderDiscount = 0.0;
    private String orderId = "";
    private double orderPrice = 0.0;
    private double orderUserPay = 0.0;
    private double savemoney = 0.0;
    private double savewater = 0.0;
    private String serviceName = "";
    private int userId = 0;

    /**
     * Neither these fields nor userId, cardSerialNo and machineFlowPriceList are written by
     * dataConversionVariable, so after conversion they hold their initial values, e.g. memberFlag
     * 1 and encourage 0.0.
     */
    private double memberDiscount = 0.0;
    /**
     * memberFlag, modelRule, payType and evaEnable all start at 1, not 0.
     */
    private int memberFlag = 1;
    private int modelRule = 1;
    private double encourage = 0.0;
    private int payType = 1;
    private int evaEnable = 1;

    private String cardSerialNo = "";

    /**
     * Null until set; nothing in this class creates it.
     */
    private List<FBMachineFlowPriceResponseModel> machineFlowPriceList = null;

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public double getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(double orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getOrderUserPay() {
        return orderUserPay;
    }

    public void setOrderUserPay(double orderUserPay) {
        this.orderUserPay = orderUserPay;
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

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }

    public void setMemberDiscount(double memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public List<FBMachineFlowPriceResponseModel> getMachineFlowPriceList() {
        // Returns the stored list itself, so changes made through it show in this record.
        return machineFlowPriceList;
    }

    public void setMachineFlowPriceList(List<FBMachineFlowPriceResponseModel> machineFlowPriceList) {
        this.machineFlowPriceList = machineFlowPriceList;
    }

    public int getModelRule() {
        return modelRule;
    }

    public void setModelRule(int modelRule) {
        this.modelRule = modelRule;
    }

    public double getEncourage() {
        return encourage;
    }

    public void setEncourage(double encourage) {
        this.encourage = encourage;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getEvaEnable() {
        return evaEnable;
    }

    public void setEvaEnable(int evaEnable) {
        this.evaEnable = evaEnable;
    }

    public String getCardSerialNo() {
        return cardSerialNo;
    }

    public void setCardSerialNo(String cardSerialNo) {
        this.cardSerialNo = cardSerialNo;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {

        // Null passes the cast and the check below returns at once, leaving all fields as they
        // were; an object of any other class throws ClassCastException.
        com.garvaria.network.netdata_old.wallet.FBBalanceDataInfo responseModel = (com.garvaria.network.netdata_old.wallet.FBBalanceDataInfo)model;
        if (responseModel == null) {
            return;
        }

        // Each assignment overwrites the current value, so converting twice keeps only the second
        // record's values for these ten fields.
        calorie = responseModel.getCalorie();
        nodeName = responseModel.getNodeName();
        orderDate = responseModel.getOrderDate();
        orderDiscount = responseModel.getOrderDiscount();
        orderId = responseModel.getOrderID();
        // Names cross here: orderPrice takes the old package price and orderUserPay takes the old
        // orderPrice, so an old record with package price 20.0 and order price 15.0 gives
        // orderPrice 20.0 and orderUserPay 15.0.
        orderPrice = responseModel.getPackageprice();
        orderUserPay = responseModel.getOrderPrice();
        savemoney = responseModel.getSavemoney();
        savewater = responseModel.getSavewater();
        serviceName = responseModel.getServiceName();
    }
}
