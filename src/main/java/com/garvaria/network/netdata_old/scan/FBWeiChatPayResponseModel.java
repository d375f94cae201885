/*
 * Holds one pay response as an integer rechType and five strings: timestamp, prepayId, noncestr,
 * sign and rechOrderID.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBWeiChatPayResponseModel extends FBBaseResponseModel {

	private int rechType = 0;
	/**
	 * timestamp is kept as a string, not a number, so it passes on exactly as received. These
	 * values are only stored and returned here, never checked or rebuilt.
	 */
	private String timestamp = "";
	private String prepayId = "";
	private String noncestr = "";
	private String sign = "";
	private String rechOrderID = "";

	public int getRechType() {
		return rechType;
	}

	public void setRechType(int rechType) {
		this.rechType = rechType;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getRechOrderID() {
		return rechOrderID;
	}

	public void setRechOrderID(String rechOrderID) {
		this.rechOrderID = rechOrderID;
	}
}
