/*
 * Data item holding one picURL string, filled either by its setter or by copying from the
 * netdata_old class of the same name.
 */
package com.garvaria.network.netdata.nearbynetwork;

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

	/**
	 * Copies the protocol 1 (netdata_old) answer into this model.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel model) {
		// A null model returns before any field changes, so picURL keeps its prior value; an
		// object of any other class fails this cast.
		com.garvaria.network.netdata_old.nearbynetwork.FBNearAtlasDataInfo old = (com.garvaria.network.netdata_old.nearbynetwork.FBNearAtlasDataInfo) model;
		if (old == null) {
			return;
		}
		this.picURL = old.getPicURL();
	}
}
