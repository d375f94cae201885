/*
 * Request model for a version-update query that carries a version string, empty by default, and an
 * app ID, 1 by default.
 */
package com.garvaria.network.netdata.php;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBAppVersionUpdateRequest extends FBBaseRequestModel {

	/** 版本号 */
	private String version = "";
	/** APPID */
	private Integer appID = 1;
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public Integer getAppID() {
		return appID;
	}
	/**
	 * The Integer type accepts null, unlike the int app ID in the version info model.
	 */
	public void setAppID(Integer appID) {
		this.appID = appID;
	}

}
