/*
 * Holds one reserve order: node name, order date, status, package name and price, the washId,
 * payable and discount amounts, a user id and four integer flags. dataConversionVariable copies
 * six of these fields from the same-named class in the netdata_old.wallet package.
 * FBReserveOrdersResponseModel calls it once for each list entry. The remaining eight fields
 * change only through their setters.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBReserveOrdersDataInfo extends FBBaseResponseModel
{
    // 网点名称
    private String nodeName;
    
    // 下单日期
    private String orderDate;
    
    // 订单状态
    private int orderStatus;
    
    // 套餐名称
    private String packageName;
    
    // 套餐价格
    private double packagePrice;

    // 订单ID
    private String washId;
    
	//应付金额
	private double orderUserPay;
	
    //会员优惠金额
	private double memberDiscount;
	
    //营销优惠金额
	private double orderDiscount;
	
	//用户ID
	private int userId;
	
	//会员标志
	private int memberFlag;
	
	//订单类型
	private int orderCase;
	
	//支付类型
	private int payType;
	
	//评价标识
	private int evaEnable;
	

    
    // 初始化
    public FBReserveOrdersDataInfo()
    {
		// Strings start empty and amounts start at 0.00. orderStatus and userId start at 0, while
		// memberFlag, orderCase, payType and evaEnable start at 1.
		nodeName 	= "";
		orderDate 	= "";
		orderStatus = 0;
		packageName = "";
		packagePrice = 0.00;

		washId 	= "";
		orderUserPay	=	0.00;
		memberDiscount	=	0.00;
		orderDiscount	=	0.00;
		userId		=	0;
		memberFlag	=	1;
		orderCase	=	1;
		payType		=	1;
		evaEnable	=	1;

    }

    
    public String getNodeName()
    {
        return nodeName;
    }


    
    public void setNodeName(String nodeName)
    {
        this.nodeName = nodeName;
    }


    
    public String getOrderDate()
    {
        return orderDate;
    }


    
    public void setOrderDate(String orderDate)
    {
        this.orderDate = orderDate;
    }


    
    public int getOrderStatus()
    {
        return orderStatus;
    }


    
    public void setOrderStatus(int orderStatus)
    {
        this.orderStatus = orderStatus;
    }


    
    public String getPackageName()
    {
        return packageName;
    }


    
    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }


    
    public double getPackagePrice()
    {
        return packagePrice;
    }


    
    public void setPackagePrice(double packagePrice)
    {
        this.packagePrice = packagePrice;
    }


    
    public String getWashId()
    {
        return washId;
    }


    
    public void setWashId(String washId)
    {
        this.washId = washId;
    }
    
    
    public int getUserId()
    {
        return userId;
    }


    
    public void setUserId(int userId)
    {
        this.userId = userId;
    }


    public double getOrderDiscount()
    {
        return orderDiscount;
    }


    
    public void setOrderDiscount(double orderDiscount)
    {
        this.orderDiscount = orderDiscount;
    }


    
    /**
     * The conversion never sets the payable amount or either discount, so these read 0.00 unless
     * their setters have been called.
     */
    public double getOrderUserPay()
    {
        return orderUserPay;
    }


    
    public void setOrderUserPay(double orderUserPay)
    {
        this.orderUserPay = orderUserPay;
    }


    
    public double getMemberDiscount()
    {
        return memberDiscount;
    }


    
    public void setMemberDiscount(double memberDiscount)
    {
        this.memberDiscount = memberDiscount;
    }


    
    public int getMemberFlag()
    {
        return memberFlag;
    }


    
    public void setMemberFlag(int memberFlag)
    {
        this.memberFlag = memberFlag;
    }


    
    public int getOrderCase()
    {
        return orderCase;
    }


    
    public void setOrderCase(int orderCase)
    {
        this.orderCase = orderCase;
    }

    /**
     * payType and evaEnable, like memberFlag and orderCase, are not filled by the conversion and
     * keep their default of 1 unless set; no range check is made on any value passed in.
     */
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

    @Override
    public void dataConversionVariable(FBBaseResponseModel obj)
    {
    	// A null argument survives the cast and hits the check below. Any other type throws
    	// ClassCastException before a field is written.
    	com.garvaria.network.netdata_old.wallet.FBReserveOrdersDataInfo responseModel = (com.garvaria.network.netdata_old.wallet.FBReserveOrdersDataInfo)obj;
    	// On null nothing is copied, so the object keeps its defaults or earlier values.
    	if (responseModel == null)
    		return;
    	
    	// Only the six values from nodeName through washId are copied. orderUserPay,
    	// memberDiscount, orderDiscount, userId, memberFlag, orderCase, payType and evaEnable are
    	// left as they were. On a fresh object they therefore read 0.00 for the amounts, 0 for
    	// userId and 1 for the flags.
    	this.nodeName = responseModel.getNodeName();
    	this.orderDate = responseModel.getOrderDate();
    	this.orderStatus = responseModel.getOrderStatus();
    	this.packageName = responseModel.getPackageName();
    	this.packagePrice = responseModel.getPackagePrice();
    	this.washId = responseModel.getWashId();
    }
}
