/*
 * Empty base for request bodies; SignedRequest sends it as an empty JSON object when no model is
 * given.
 */
package com.garvaria.network.request;

import java.io.Serializable;

/**
 * 功能描述 请求参数基类，子类的字段即 JSON 请求体
 */
public class FBBaseRequestModel implements Serializable {

	public FBBaseRequestModel() {
	}
}
