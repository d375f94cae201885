/*
 * Pairs an integer package id with its name. The id defaults to 0 and the name to an empty string
 * until set.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBReserveStateDataInfo extends FBBaseResponseModel {

	private int packageId = 0;
	private String packageName = "";

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
