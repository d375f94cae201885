/*
 * Response model bundling a long serviceTime, two double prices and an abilityName, each read and
 * written through plain accessors.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBMachineFlowPriceResponseModel extends FBBaseResponseModel {

	private long serviceTime = 0;
	/**
	 * displayPrice and servicePrice are independent fields; nothing here derives one from the
	 * other or keeps them equal.
	 */
	private double displayPrice = 0;
	private double servicePrice = 0;
	private String abilityName = "";

	public long getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(long serviceTime) {
		this.serviceTime = serviceTime;
	}

	public double getDisplayPrice() {
		return displayPrice;
	}

	public void setDisplayPrice(double displayPrice) {
		this.displayPrice = displayPrice;
	}

	public double getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(double servicePrice) {
		this.servicePrice = servicePrice;
	}

	public String getAbilityName() {
		return abilityName;
	}

	public void setAbilityName(String abilityName) {
		this.abilityName = abilityName;
	}
}
