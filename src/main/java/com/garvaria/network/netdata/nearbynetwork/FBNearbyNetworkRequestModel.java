/*
 * Request parameters combining a free-text search, a position given as lat and lng doubles, a city
 * and page index, and several booking-related fields. Every field is filled through a plain setter
 * and starts empty or zero.
 */
package com.garvaria.network.netdata.nearbynetwork;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBNearbyNetworkRequestModel extends FBBaseRequestModel {

	private String search = "";
	/**
	 * lat and lng default to 0, so a request built without setting them carries the point 0,0
	 * rather than no position at all.
	 */
	private double lat = 0;
	private double lng = 0;
	private int cityId = 0;
	private int pageIndex = 0;
	private String appiontDate = "";
	private int appmType = 0;
	private int serviceId = 0;

	public String getSearch() {
		return search;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getAppiontDate() {
		return appiontDate;
	}

	public void setAppiontDate(String appiontDate) {
		this.appiontDate = appiontDate;
	}

	public int getAppmType() {
		return appmType;
	}

	public void setAppmType(int appmType) {
		this.appmType = appmType;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
}
