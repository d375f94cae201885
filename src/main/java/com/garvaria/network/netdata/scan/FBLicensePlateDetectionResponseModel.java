/*
 * Response model with one int bindStatus, which reads 0 until setBindStatus assigns another value.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBLicensePlateDetectionResponseModel extends FBBaseResponseModel {

	private int bindStatus = 0;

	public int getBindStatus() {
		return bindStatus;
	}

	public void setBindStatus(int bindStatus) {
		this.bindStatus = bindStatus;
	}
}
