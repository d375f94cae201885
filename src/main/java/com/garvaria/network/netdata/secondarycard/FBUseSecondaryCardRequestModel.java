/*
 * Request parameters pairing a machineId with a cardId, both strings that default to empty rather
 * than null when the caller sets nothing.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBUseSecondaryCardRequestModel extends FBBaseRequestModel {

	private String machineId = "";
	private String cardId = "";

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
}
