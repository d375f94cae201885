/*
 * Request parameters for sending a code to a mobile number, with an int sendType code.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBCaptchasRequest extends FBBaseRequestModel {

	/**
	 * Kept as text, so a leading zero or a plus sign survives; no format check happens here.
	 */
	private String mobile = "";
	/**
	 * Int code whose meanings are not defined here; it is 0 unless it is set.
	 */
	private int sendType = 0;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}
}
