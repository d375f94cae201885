/*
 * Holds the fields of a car to add and keeps a second set of old-named fields in step: setting
 * carBrandId, carModelId or id also writes carBrand, carModel or carID. The sync runs one way
 * only, so setCarBrand, setCarModel and setCarID change only their own field.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 增加车辆信息DO
 */
public class FBAddCarDataRequestModel extends FBBaseRequestModel {

	private int carBrandId = 0; // 车辆品牌Id
	private String carEngineNo = ""; // 发动机号
	private int carModelId = 0; // 车辆型号Id
	private String carNo = ""; // 车牌号
	private String carRackNo = ""; // 车架号
	private int id = 0; // 车辆id
	/**
	 * Defaults to 1, the non-default value, so a car added without calling setDefaultSta is not
	 * made the default.
	 */
	private int defaultSta = 1; // 0：默认 1：非默认

	// 与上面字段同步保存的旧字段
	private int carID = 0; // 车辆id
	private long carBrand = 0; // 车辆品牌Id
	private long carModel = 0; // 车辆型号Id

	public int getCarBrandId() {
		return carBrandId;
	}

	public void setCarBrandId(int carBrandId) {
		this.carBrandId = carBrandId;
		// The int widens to long here; for example, setCarBrandId(12) leaves both carBrandId and
		// carBrand at 12.
		this.carBrand = carBrandId;
	}

	public String getCarEngineNo() {
		return carEngineNo;
	}

	public void setCarEngineNo(String carEngineNo) {
		this.carEngineNo = carEngineNo;
	}

	public int getCarModelId() {
		return carModelId;
	}

	public void setCarModelId(int carModelId) {
		this.carModelId = carModelId;
		this.carModel = carModelId;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getCarRackNo() {
		return carRackNo;
	}

	public void setCarRackNo(String carRackNo) {
		this.carRackNo = carRackNo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
		// The old id field follows the new one, but setCarID alone leaves id unchanged.
		this.carID = id;
	}

	public int getDefaultSta() {
		return defaultSta;
	}

	public void setDefaultSta(int defaultSta) {
		this.defaultSta = defaultSta;
	}

	public int getCarID() {
		return carID;
	}

	public void setCarID(int carID) {
		this.carID = carID;
	}

	public long getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(long carBrand) {
		this.carBrand = carBrand;
	}

	public long getCarModel() {
		return carModel;
	}

	public void setCarModel(long carModel) {
		this.carModel = carModel;
	}
	
}
