/*
 * Wraps a single picture URL string, empty until set, behind a plain getter and setter.
 */
package com.garvaria.network.netdata_old.nearbynetwork;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBNearAtlasDataInfo extends FBBaseResponseModel {

	private String picURL = "";

	public String getPicURL() {
		return picURL;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
}
