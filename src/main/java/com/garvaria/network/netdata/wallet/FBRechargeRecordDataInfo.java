/*
 * Holds one recharge record for the wallet screens: an id, an order id string, a date string, an
 * integer status and type, and an amount as a double. Values arrive either through the setters or
 * through dataConversionVariable, which copies them from the same-named record class in the
 * netdata_old.wallet package. FBRechargeRecordResponseModel calls that method once for each entry
 * it converts.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBRechargeRecordDataInfo extends FBBaseResponseModel
{
    // ID
    private int id;
    
    // 充值订单ID
    private String rechargeOrderId;
    
    // 充值时间
    private String rechargeDate;
    
    // 充值状态
    private int rechargeStatus;
    
    // 金额
    private double rechargeAmount;
    
    // 充值类型
    private int rechType;

    
    // 初始化
    public FBRechargeRecordDataInfo()
    {
        id = 0;
        rechargeOrderId = "";
        rechargeDate = "";
        // Status and type start at 1 rather than 0, so a record that never receives data reports 1
        // for both; the strings start empty rather than null.
        rechargeStatus = 1;
        rechargeAmount = 0.00;
        rechType = 1;
    }

    
    public int getId()
    {
        return id;
    }

    
    public void setId(int id)
    {
        this.id = id;
    }

    
    public String getRechargeOrderId()
    {
        return rechargeOrderId;
    }

    
    public void setRechargeOrderId(String rechargeOrderId)
    {
        this.rechargeOrderId = rechargeOrderId;
    }

    
    public String getRechargeDate()
    {
        return rechargeDate;
    }

    
    public void setRechargeDate(String rechargeDate)
    {
        this.rechargeDate = rechargeDate;
    }

    
    public int getRechargeStatus()
    {
        return rechargeStatus;
    }

    
    public void setRechargeStatus(int rechargeStatus)
    {
        this.rechargeStatus = rechargeStatus;
    }

    
    public double getRechargeAmount()
    {
        return rechargeAmount;
    }

    
    public void setRechargeAmount(double rechargeAmount)
    {
        this.rechargeAmount = rechargeAmount;
    }
    
    
    public int getRechType()
    {
        return rechType;
    }

    
    public void setRechType(int rechType)
    {
        this.rechType = rechType;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel obj)
    {
    	// Casting null gives null, so a null argument reaches the check below; an argument of any
    	// other type throws ClassCastException before any field changes.
    	com.garvaria.network.netdata_old.wallet.FBRechargeRecordDataInfo responseModel = (com.garvaria.network.netdata_old.wallet.FBRechargeRecordDataInfo)obj;
    	// On null the method returns without touching any field, so the constructor defaults or
    	// earlier values remain.
    	if (responseModel == null)
    		return;
    	
    	// Some old-model getter names differ from these fields: getID feeds id, getRecOrderID
    	// feeds rechargeOrderId and getStatus feeds rechargeStatus, while the other three match by
    	// name.
    	this.id = responseModel.getID();
    	this.rechargeOrderId = responseModel.getRecOrderID();
    	this.rechargeDate = responseModel.getRechargeDate();
    	this.rechargeStatus = responseModel.getStatus();
    	this.rechargeAmount = responseModel.getRechargeAmount();
    	this.rechType = responseModel.getRechType();
    }
}
