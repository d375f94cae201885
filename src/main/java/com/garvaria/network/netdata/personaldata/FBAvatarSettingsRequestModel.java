/*
 * Request parameters carrying one photoURL string, which is empty unless setPhotoURL supplies a
 * value.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBAvatarSettingsRequestModel extends FBBaseRequestModel {

	private String photoURL = "";

	public String getPhotoURL() {
		return photoURL;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}
}
