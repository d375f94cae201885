/*
 * Holds four strings, noncestr, prepay_id, sign and timestamp, each starting as "" and stored or
 * returned unchanged.
 */
package com.garvaria.network.netdata_old.uppay;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBUPPayDataInfo extends FBBaseResponseModel {

	private String noncestr = "";
	private String prepay_id = "";
	private String sign = "";
	/**
	 * Unlike FBWeiChatPayResponseModel, these names use underscores and there is no rechType or
	 * order id field, so values moved between the two classes must be mapped field by field.
	 */
	private String timestamp = "";

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
