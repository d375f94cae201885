/*
 * Response holding one plate-binding status code, bindSta, which defaults to 1 and is set and read
 * without checks.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * @ClassName: FBUserBindCarResponseModel
 * 
 * @Description: 绑定车牌类
 */
public class FBUserBindCarResponseModel extends FBBaseResponseModel {
	private int bindSta = 1; // 绑定用户车牌状态

	public int getBindSta() {
		return bindSta;
	}

	public void setBindSta(int bindSta) {
		this.bindSta = bindSta;
	}
}
