/*
 * Response model holding a single userToken string, empty by default until setUserToken fills it.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBRefreshTokenResponseModel extends FBBaseResponseModel {

	private String userToken = "";

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
}
