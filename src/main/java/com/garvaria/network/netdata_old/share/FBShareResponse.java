/*
 * Wraps one integer share_id, 0 until set, with a plain getter and setter.
 */
package com.garvaria.network.netdata_old.share;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBShareResponse extends FBBaseResponseModel {

	private int share_id = 0;

	public int getShare_id() {
		return share_id;
	}

	public void setShare_id(int share_id) {
		this.share_id = share_id;
	}
}
