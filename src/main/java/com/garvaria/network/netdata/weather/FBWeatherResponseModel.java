/*
 * Response model with temperature and weatherInfo, both kept as strings, so any numeric use of
 * temperature needs the caller to parse it first.
 */
package com.garvaria.network.netdata.weather;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBWeatherResponseModel extends FBBaseResponseModel {

	private String temperature = "";
	private String weatherInfo = "";

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWeatherInfo() {
		return weatherInfo;
	}

	public void setWeatherInfo(String weatherInfo) {
		this.weatherInfo = weatherInfo;
	}
}
