/*
 * Request model for recharge details that sends the city ID under two field names.
 */
package com.garvaria.network.netdata.recharge;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述：充值详情请求
 */
public class FBRechargeDataRequestModel extends FBBaseRequestModel {

	/** 城市ID */
	private int cityId = 0;
	/** 城市ID 对应老接口使用的字段*/
	private int city = 0;
	public int getCityId() {
		return cityId;
	}
	/**
	 * Keeps city equal to cityId. setCity alone leaves cityId unchanged.
	 */
	public void setCityId(int cityId) {
		this.cityId = cityId;
		city = cityId;
	}
	public int getCity() {
		return city;
	}
	public void setCity(int city) {
		this.city = city;
	}
}
