/*
 * Serializable holder for one app's version-update answer: a main version and a patch version,
 * each with a download URL and a description, plus an upgrade flag. Callers read the fields
 * through getters and fill them through setters.
 */
package com.garvaria.network.netdata.php;

import java.io.Serializable;

/**
 * 功能描述：版本信息
 */
public class FBVersionUpdateDataInfo implements Serializable {

	/** APPID，1=安卓联盟版，2=安卓微信版，3=ios微信版，4=ios联盟版 */
	private int appID = 0;
	/** APP最新版本号 */
	private String appMainVer = "";
	/** APP最新下载地址 */
	private String appMainURL = "";
	/** APP最新描述 */
	private String appMainDesc = "";
	/** 补丁版本号 */
	private String appSubVer = "";
	/** 补丁下载地址 */
	private String appSubURL = "";
	/** 补丁描述 */
	private String appSubDesc = "";
	/** 0：无需升级；1：必须升级; */
	private int isUpdate = 1;
	
	/**
	 * The default of 0 matches none of the four app IDs listed on the field, so an unfilled object
	 * names no app.
	 */
	public int getAppID() {
		return appID;
	}

	public void setAppID(int appID) {
		this.appID = appID;
	}

	public String getAppMainVer() {
		return appMainVer;
	}

	public void setAppMainVer(String appMainVer) {
		this.appMainVer = appMainVer;
	}

	public String getAppMainURL() {
		return appMainURL;
	}

	public void setAppMainURL(String appMainURL) {
		this.appMainURL = appMainURL;
	}

	public String getAppMainDesc() {
		return appMainDesc;
	}

	public void setAppMainDesc(String appMainDesc) {
		this.appMainDesc = appMainDesc;
	}

	public String getAppSubVer() {
		return appSubVer;
	}

	public void setAppSubVer(String appSubVer) {
		this.appSubVer = appSubVer;
	}

	public String getAppSubURL() {
		return appSubURL;
	}

	public void setAppSubURL(String appSubURL) {
		this.appSubURL = appSubURL;
	}

	public String getAppSubDesc() {
		return appSubDesc;
	}

	public void setAppSubDesc(String appSubDesc) {
		this.appSubDesc = appSubDesc;
	}

	/**
	 * The flag defaults to 1, so an object whose flag was never set reports that an upgrade is
	 * required.
	 */
	public int getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}


}
