/*
 * Request parameters holding a single int id, which stays 0 until setId is called.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBRemoveCarDataRequestModel extends FBBaseRequestModel {

	private int id = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
