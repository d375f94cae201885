/*
 * Base of the network requests: it holds the target URL and an optional tag, and subclasses add a
 * body and headers.
 */
package com.garvaria.network.request;

/**
 * 功能描述 网络请求基类：请求地址和标识
 * The tag keys the screen's loading indicator; HttpCallbackHandler dismisses it on failure.
 */
public class BaseRequest {

	/**
	 * The only constructor overwrites this empty default, so a null argument stays null.
	 */
	protected String url = "";
	protected Object tag = null;

	public BaseRequest(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
