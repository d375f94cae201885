/*
 * Request parameters carrying a cityName plus a position as latStr and lngStr strings, unlike the
 * double lat and lng in FBNearbyNetworkRequestModel; all three default to empty strings.
 */
package com.garvaria.network.netdata.weather;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBWeatherRequestModel extends FBBaseRequestModel {

	private String cityName = "";
	private String latStr = "";
	private String lngStr = "";

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLatStr() {
		return latStr;
	}

	public void setLatStr(String latStr) {
		this.latStr = latStr;
	}

	public String getLngStr() {
		return lngStr;
	}

	public void setLngStr(String lngStr) {
		this.lngStr = lngStr;
	}
}
