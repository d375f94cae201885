/*
 * Data item pairing a carName with an int id, filled by setters or copied from the netdata_old
 * class of the same name.
 */
package com.garvaria.network.netdata.personaldata;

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

	/**
	 * Copies the protocol 1 (netdata_old) answer into this model.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel model) {
		// Null input returns before either field is touched; otherwise both fields are replaced
		// together.
		com.garvaria.network.netdata_old.personaldata.FBCarSerieItemResponseModel old = (com.garvaria.network.netdata_old.personaldata.FBCarSerieItemResponseModel) model;
		if (old == null) {
			return;
		}
		this.carName = old.getCarName();
		this.id = old.getId();
	}
}
