/*
 * Response model pairing an abilityName with a double chargePrice; the name reads empty and the
 * price 0 when nothing has been set.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBFunctionalServiceResponseModel extends FBBaseResponseModel {

	private String abilityName = "";
	private double chargePrice = 0;

	public String getAbilityName() {
		return abilityName;
	}

	public void setAbilityName(String abilityName) {
		this.abilityName = abilityName;
	}

	public double getChargePrice() {
		return chargePrice;
	}

	public void setChargePrice(double chargePrice) {
		this.chargePrice = chargePrice;
	}
}
