/*
 * Holds one transfer order: the current and original node names, the order date and price, the
 * transfer order id, an integer transfer status, a related washId and a payment type. Unlike the
 * record and reserve-order classes beside it, this class has no dataConversionVariable override.
 * Its fields are filled only through the setters.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBTransferOrderDataInfo extends FBBaseResponseModel
{
    // 当前网点名称
    private String cuurNodeName;
    
    // 订单日期
    private String orderDate;
    
    // 订单价格
    private double orderPrice;
    
    // 初始网点名称
    private String origNodeName;
    
    // 转单ID
    private String transferOrderId; 
    
    // 转单状态
    private int transferSta;
    
    // 关联ID
    private String washId;
    
    // 支付类型
    private int payType;

    
    // 初始化
    public FBTransferOrderDataInfo()
    {
        // Strings start empty and the price starts at 0.00. transferSta and payType start at 1, so
        // an unset object reports 1 for both.
        cuurNodeName = "";
        orderDate = "";
        orderPrice = 0.00;
        origNodeName = "";
        transferOrderId = "";
        transferSta = 1;
        washId = "";
        payType = 1;
    }

    
    /**
     * The field and its accessors keep the spelling cuurNodeName, so callers must use
     * getCuurNodeName and setCuurNodeName.
     */
    public String getCuurNodeName()
    {
        return cuurNodeName;
    }

    
    public void setCuurNodeName(String cuurNodeName)
    {
        this.cuurNodeName = cuurNodeName;
    }

    
    public String getOrderDate()
    {
        return orderDate;
    }

    
    public void setOrderDate(String orderDate)
    {
        this.orderDate = orderDate;
    }

    
    public double getOrderPrice()
    {
        return orderPrice;
    }

    
    public void setOrderPrice(double orderPrice)
    {
        this.orderPrice = orderPrice;
    }

    
    public String getOrigNodeName()
    {
        return origNodeName;
    }

    
    public void setOrigNodeName(String origNodeName)
    {
        this.origNodeName = origNodeName;
    }

    
    public String getTransferOrderId()
    {
        return transferOrderId;
    }

    
    public void setTransferOrderId(String transferOrderId)
    {
        this.transferOrderId = transferOrderId;
    }

    
    public int getTransferSta()
    {
        return transferSta;
    }

    
    public void setTransferSta(int transferSta)
    {
        this.transferSta = transferSta;
    }

    
    public String getWashId()
    {
        return washId;
    }

    
    public void setWashId(String washId)
    {
        this.washId = washId;
    }

    
    public int getPayType()
    {
        return payType;
    }

    
    /**
     * No range check is made; any int is stored as given.
     */
    public void setPayType(int payType)
    {
        this.payType = payType;
    }
}
