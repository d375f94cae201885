/*
 * Serializable location record of coordinates plus province, city and district names and IDs,
 * preset to fixed defaults.
 */
package com.garteTix;

import java.io.Serializable;

public class FBLatLng implements Serializable{

	public double latitude = 22.606414;
	public double longitude = 113.840835;
	
	public String provinceName = "广东省";
	public int provinceID = 0;
	
	public String cityName = "深圳市";
	public int cityID = 0;
	
	public String districtName = "宝安区";
	public int districtID = 0;
	
	/**
	 * Copies every field into target, allocating a new instance when target is null, so a caller
	 * can reuse an object or get a fresh copy.
	 */
	public FBLatLng clone(FBLatLng target) {
		if(target == null) target = new FBLatLng();
		target.latitude = this.latitude;
		target.longitude = this.longitude;
		target.provinceName = this.provinceName;
		target.provinceID = this.provinceID;
		target.cityName = this.cityName;
		target.cityID = this.cityID;
		target.districtName = this.districtName;
		target.districtID = this.districtID;
		return target;
	}
	
}
