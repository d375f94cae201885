/*
 * Wraps a single result string, empty until set, with a plain getter and setter.
 */
package com.garvaria.network.netdata_old.uppay;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBUPPayResponse extends FBBaseResponseModel {

	private String result = "";

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
