/*
 * Pairs a car name string with an integer id, defaulting to "" and 0, behind accessors that only
 * store and return them.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBCarSerieItemResponseModel extends FBBaseResponseModel {

	private String carName = "";
	private int id = 0;

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
