/*
 * Request model for binding a device's push token. Two of its setters also fill a second,
 * short-named field, so both spellings of the user type and of the token go out with the request.
 */
package com.garvaria.network.netdata.pigeon;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 描述：绑定鸽子的请求类
 *
 */
public class FBBindingPigeonRequestModel extends FBBaseRequestModel {
	/** 用户类型:1=用户，2=经理 */
	private int userType = 1;
	/** 信鸽Token */
	private String xgToken = "";
	/** 用户类型:1=用户，2=经理 user type */
	private String ut = "";
	/** 设备类型:0=android,1=ios device type */
	private int dt = 0;
	/** 信鸽token xg token */
	private String xgt = "";

	public int getUserType() {
		return userType;
	}

	/**
	 * Also stores the decimal text of the number in ut, so 2 becomes "2". Calling setUt afterwards
	 * overrides that copy and lets the two fields differ.
	 */
	public void setUserType(int userType) {
		this.userType = userType;
		this.ut = userType + "";
		
	}

	public String getXgToken() {
		return xgToken;
	}

	/**
	 * Copies the token into xgt as well. A later setXgt changes only xgt.
	 */
	public void setXgToken(String xgToken) {
		this.xgToken = xgToken;
		this.xgt = this.xgToken;
	}

	public String getUt() {
		return ut;
	}

	public void setUt(String ut) {
		this.ut = ut;
	}

	public int getDt() {
		return dt;
	}

	public void setDt(int dt) {
		this.dt = dt;
	}

	public String getXgt() {
		return xgt;
	}

	public void setXgt(String xgt) {
		this.xgt = xgt;
	}

}
