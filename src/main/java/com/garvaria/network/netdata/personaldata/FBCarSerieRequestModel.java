/*
 * Carries the car id for a series request in both carId and the older carID. setCarId writes both
 * fields; setCarID writes only the second.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 车系
 */
public class FBCarSerieRequestModel extends FBBaseRequestModel {
	private long carId = 0;

	private long carID = 0;
	public long getCarId() {
		return carId;
	}
	public void setCarId(long carId) {
		this.carId = carId;
		this.carID=carId;
	}
	public long getCarID() {
		return carID;
	}
	public void setCarID(long carID) {
		this.carID = carID;
	}
	
	
}
