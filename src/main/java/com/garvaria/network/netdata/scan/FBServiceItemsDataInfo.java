/*
 * Data item pairing a serviceName with a double servicePrice, filled by setters or copied from the
 * netdata_old class of the same name.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBServiceItemsDataInfo extends FBBaseResponseModel {

	private String serviceName = "";
	private double servicePrice = 0;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public double getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(double servicePrice) {
		this.servicePrice = servicePrice;
	}

	/**
	 * Copies the protocol 1 (netdata_old) answer into this model.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel model) {
		// Null input returns before any change; an object of another class throws
		// ClassCastException at this cast, before the null check is reached.
		com.garvaria.network.netdata_old.scan.FBServiceItemsDataInfo old = (com.garvaria.network.netdata_old.scan.FBServiceItemsDataInfo) model;
		if (old == null) {
			return;
		}
		this.serviceName = old.getServiceName();
		this.servicePrice = old.getServicePrice();
	}
}
