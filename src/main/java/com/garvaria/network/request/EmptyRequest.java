/*
 * A request that carries only its URL, with no body or headers.
 */
package com.garvaria.network.request;

/**
 * 功能描述 无包装的请求：返回值按单独的 {status} JSON 解析（HttpCallbackHandler.handleJsonResult）
 */
public class EmptyRequest extends BaseRequest {

	public EmptyRequest(String url) {
		super(url);
	}
}
