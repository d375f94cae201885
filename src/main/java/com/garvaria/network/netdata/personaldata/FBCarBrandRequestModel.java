/*
 * Request parameters holding a brandName string; an unset request carries an empty name rather
 * than null.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBCarBrandRequestModel extends FBBaseRequestModel {

	private String brandName = "";

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
}
