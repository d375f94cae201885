/*
 * Request model for the service-fallback check, carrying a terminal code that defaults to 5.
 */
package com.garvaria.network.netdata.rollback;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述：服务降级请求类
 */
public class FBRollBackRequestModel extends FBBaseRequestModel {

	/** 终端 */
	private int platype = 5;

	public int getPlatype() {
		return platype;
	}

	public void setPlatype(int platype) {
		this.platype = platype;
	}

}
