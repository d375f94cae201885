/*
 * Head part of the wrapped request body; SignedRequest.wrapParams fills it with the user id and
 * token captured for the request.
 */
package com.garvaria.network.request.casket;

import java.io.Serializable;

/**
 * 功能描述 请求包装的头部：用户ID和授权令牌
 */
public class FBCasketHeadData implements Serializable {

	private int userId = 0;
	private String token = null;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
