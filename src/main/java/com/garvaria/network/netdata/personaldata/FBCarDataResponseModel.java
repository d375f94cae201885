/*
 * Response model describing one car: brand and model ids as longs, brand and model names, plate,
 * rack and engine numbers, a picture URL and three int fields. dataConversionVariable fills it
 * from the netdata_old class of the same name, whose getters use different names for several
 * fields.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBCarDataResponseModel extends FBBaseResponseModel {

	private long carBrandId = 0;
	private long carModelId = 0;
	private String carBrand = "";
	private String carModel = "";
	private String carNo = "";
	private String carRackNo = "";
	private String carEngineNo = "";
	private int defaultSta = 0;
	private int id = 0;
	private int carId = 0;
	private String carUrl = "";

	public long getCarBrandId() {
		return carBrandId;
	}

	public void setCarBrandId(long carBrandId) {
		this.carBrandId = carBrandId;
	}

	public long getCarModelId() {
		return carModelId;
	}

	public void setCarModelId(long carModelId) {
		this.carModelId = carModelId;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getCarModel() {
		return carModel;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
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

	public String getCarEngineNo() {
		return carEngineNo;
	}

	public void setCarEngineNo(String carEngineNo) {
		this.carEngineNo = carEngineNo;
	}

	public int getDefaultSta() {
		return defaultSta;
	}

	public void setDefaultSta(int defaultSta) {
		this.defaultSta = defaultSta;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public String getCarUrl() {
		return carUrl;
	}

	public void setCarUrl(String carUrl) {
		this.carUrl = carUrl;
	}

	/**
	 * Copies the protocol 1 (netdata_old) answer into this model.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel model) {
		// A null argument returns early and leaves the model untouched; any object that is not the
		// netdata_old car model throws ClassCastException at this cast.
		com.garvaria.network.netdata_old.personaldata.FBCarDataResponseModel old = (com.garvaria.network.netdata_old.personaldata.FBCarDataResponseModel) model;
		if (old == null) {
			return;
		}
		// id and carId are both taken from getCarID, so after conversion the two always match;
		// changing one mapping without the other lets them drift apart.
		this.id = old.getCarID();
		this.carId = old.getCarID();
		// carBrandId and carModelId come from getCarbID and getCarmID, and carUrl from getCar_url,
		// because the source class names them differently.
		this.carBrandId = old.getCarbID();
		this.carModelId = old.getCarmID();
		this.carBrand = old.getCarBrand();
		this.carModel = old.getCarModel();
		this.carNo = old.getCarNo();
		this.carRackNo = old.getCarRackNo();
		this.carEngineNo = old.getCarEngineNo();
		// defaultSta is the one field not copied, so it keeps its earlier value, which is 0 for a
		// fresh object.
		this.carUrl = old.getCar_url();
	}
}
