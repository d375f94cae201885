/*
 * Response model with version, url, verDesc and isUpdate, filled by setters or converted from the
 * netdata_old class of the same name.
 */
package com.garvaria.network.netdata.php;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBAppVersionUpdateResponse extends FBBaseResponseModel {

	private String version = "";
	private String url = "";
	private String verDesc = "";
	private int isUpdate = 0;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVerDesc() {
		return verDesc;
	}

	public void setVerDesc(String verDesc) {
		this.verDesc = verDesc;
	}

	public int getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}

	/**
	 * Copies the protocol 1 (netdata_old) answer into this model.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel model) {
		// A null argument leaves the defaults in place: empty strings and isUpdate 0.
		com.garvaria.network.netdata_old.php.FBAppVersionUpdateResponse old = (com.garvaria.network.netdata_old.php.FBAppVersionUpdateResponse) model;
		if (old == null) {
			return;
		}
		// The source exposes these under getAppMainVer, getAppMainURL and getAppMainDesc, so the
		// mapping renames fields rather than copying like for like.
		this.version = old.getAppMainVer();
		this.url = old.getAppMainURL();
		this.verDesc = old.getAppMainDesc();
		this.isUpdate = old.getIsUpdate();
	}
}
