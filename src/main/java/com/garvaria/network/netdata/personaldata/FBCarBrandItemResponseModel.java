/*
 * Holds one car brand entry and can copy it from the old-package brand item by mapping the old
 * underscore getters onto these fields.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 车型品牌item
 */
public class FBCarBrandItemResponseModel extends FBBaseResponseModel {

	private long carId = 0;
	private String carBrand = "";
	private String carUrl = "";
	private String carPiny = "";
	private long id = 0;
	private String fistPinyin = "";
	
	public long getCarId() {
		return carId;
	}
	public void setCarId(long carId) {
		this.carId = carId;
	}
	public String getCarBrand() {
		return carBrand;
	}
	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}
	public String getCarUrl() {
		return carUrl;
	}
	public void setCarUrl(String carUrl) {
		this.carUrl = carUrl;
	}
	public String getCarPiny() {
		return carPiny;
	}
	public void setCarPiny(String carPiny) {
		this.carPiny = carPiny;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getFistPinyin() {
		return fistPinyin;
	}
	public void setFistPinyin(String fistPinyin) {
		this.fistPinyin = fistPinyin;
	}
	@Override
	public void dataConversionVariable(FBBaseResponseModel oldObject) {
		com.garvaria.network.netdata_old.personaldata.FBCarBrandItemResponseModel oldCarBrandItemResponseModel = 
				(com.garvaria.network.netdata_old.personaldata.FBCarBrandItemResponseModel) oldObject;
		// A null input returns early, so every field keeps its empty-string or zero value from
		// construction.
		if (oldCarBrandItemResponseModel == null) {
			return;
		}
		carId = oldCarBrandItemResponseModel.getCarId();
		carBrand = oldCarBrandItemResponseModel.getCar_brand();
		carUrl = oldCarBrandItemResponseModel.getCar_url();
		carPiny = oldCarBrandItemResponseModel.getCar_piny();
		id = oldCarBrandItemResponseModel.getId();
		// Both carPiny and fistPinyin come from the same old getter, getCar_piny. After conversion
		// the two fields hold equal values.
		fistPinyin = oldCarBrandItemResponseModel.getCar_piny();
	}
	

}
