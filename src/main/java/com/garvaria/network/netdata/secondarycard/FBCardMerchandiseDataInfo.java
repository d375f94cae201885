/*
 * Describes one purchasable card as the server reports it: its ID, name, price, type flag,
 * validity days, total uses and wash counts, plus a separate new-user price. It is a plain holder
 * that extends the base response type, so each item also inherits the base type's members. Setters
 * store values without range checks.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 服务端回包内卡券信息，并不是卡券实体
 * 
 */
public class FBCardMerchandiseDataInfo extends FBBaseResponseModel
{
	/** 卡券ID */
	private int productId;

	/** 卡券有效天数 */
	private int validDay;

	/** 卡券可用总次数 */
	private int useTotalNum;

	/** 卡券名称 */
	private String productName;

	/** 卡券价格 */
	private double productPrice;

	/** 卡券类型标识 */
	private int productType;

	/** 服务端返回卡券的可洗次数*/
	private int washTime;

	/** 服务端返回所有设备的无限洗总数*/
	private int unlimitedWashTime;

	/** 新用户价格，默认 -1 */
	private double newbeePrice = -1;
	
	/**
	 * Zero when never set, since the int field has no initializer.
	 */
	public int getProductId()
	{
		return productId;
	}

	public void setProductId(int productId)
	{
		this.productId = productId;
	}

	public int getValidDay()
	{
		return validDay;
	}

	public void setValidDay(int validDay)
	{
		this.validDay = validDay;
	}

	public int getUseTotalNum()
	{
		return useTotalNum;
	}

	public void setUseTotalNum(int useTotalNum)
	{
		this.useTotalNum = useTotalNum;
	}

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public double getProductPrice()
	{
		return productPrice;
	}

	public void setProductPrice(double productPrice)
	{
		this.productPrice = productPrice;
	}

	public int getProductType()
	{
		return productType;
	}

	public void setProductType(int productType)
	{
		this.productType = productType;
	}

	public int getWashTime()
	{
		return washTime;
	}

	public void setWashTime(int washTime)
	{
		this.washTime = washTime;
	}

	public int getUnlimitedWashTime()
	{
		return unlimitedWashTime;
	}

	public void setUnlimitedWashTime(int unlimitedWashTime)
	{
		this.unlimitedWashTime = unlimitedWashTime;
	}

	/**
	 * Returns -1 unless setNewbeePrice stored another value; a stored 0 stays 0, so a price of 0
	 * and the -1 default remain distinguishable.
	 */
	public double getNewbeePrice() {
		return newbeePrice;
	}

	public void setNewbeePrice(double newbeePrice) {
		this.newbeePrice = newbeePrice;
	}
}
