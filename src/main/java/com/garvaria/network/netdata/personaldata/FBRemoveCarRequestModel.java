/*
 * Carries the id of the car to remove as a String that defaults to empty.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 删除车辆信息请求对象
 */
public class FBRemoveCarRequestModel extends FBBaseRequestModel {

	private String carID = ""; // 车辆编号

	public String getCarID() {
		return carID;
	}

	public void setCarID(String carID) {
		this.carID = carID;
	}
}
