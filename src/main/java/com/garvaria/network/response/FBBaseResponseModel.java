/*
 * Base of the response models. It holds the server's status code and message; subclasses add the
 * result fields, and dataConversionVariable fills a model from its older twin.
 */
package com.garvaria.network.response;

import java.io.Serializable;

/**
 * 功能描述 返回数据基类
 * status and msg are copied from the {status, msg, result} envelope by HttpCallbackHandler.
 */
public class FBBaseResponseModel implements Serializable {

	/**
	 * These defaults hold until the handler copies in the values from the envelope.
	 */
	private int status = 0;
	private String msg = "";

	public FBBaseResponseModel() {
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Protocol 1 (netdata_old) answers are parsed into the old twin class and handed to a new
	 * instance of this class here; subclasses copy the values they need. The base copies nothing.
	 */
	public void dataConversionVariable(FBBaseResponseModel old) {
	}
}
