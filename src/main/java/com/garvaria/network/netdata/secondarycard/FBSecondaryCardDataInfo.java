/*
 * Data item combining an int productType, the ints unlimitedWashTime and washTime, and the strings
 * nodeNames and cardId, each with a plain getter and setter.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBSecondaryCardDataInfo extends FBBaseResponseModel {

	private int productType = 0;
	private int unlimitedWashTime = 0;
	private int washTime = 0;
	/**
	 * nodeNames is held as a single string rather than a list; nothing here splits it.
	 */
	private String nodeNames = "";
	/**
	 * cardId is a string here, matching the string cardId in FBUseSecondaryCardRequestModel.
	 */
	private String cardId = "";

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public int getUnlimitedWashTime() {
		return unlimitedWashTime;
	}

	public void setUnlimitedWashTime(int unlimitedWashTime) {
		this.unlimitedWashTime = unlimitedWashTime;
	}

	public int getWashTime() {
		return washTime;
	}

	public void setWashTime(int washTime) {
		this.washTime = washTime;
	}

	public String getNodeNames() {
		return nodeNames;
	}

	public void setNodeNames(String nodeNames) {
		this.nodeNames = nodeNames;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
}
