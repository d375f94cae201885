/*
 * Response model for the emergency fallback switch: a service flag, a fallback URL and a version
 * flag.
 */
package com.garvaria.network.netdata.rollback;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述：紧急降级脚本
 */
public class FBRollBackResponseModel extends FBBaseResponseModel {

	/** 服务降级开关（1=服务正常，2=服务降级，转调其他app，3=服务降级，显示升级提示） */
	private int stopServiceFlag = 1;
	/** 服务降级URL */
	private String stopServiceUrl = "";
	/** 版本降级标示（1=正常，2=升级，3=强制升级） */
	private int versionFlag = 2;
	
	public int getStopServiceFlag() {
		return stopServiceFlag;
	}
	
	public void setStopServiceFlag(int stopServiceFlag) {
		this.stopServiceFlag = stopServiceFlag;
	}

	public String getStopServiceUrl() {
		return stopServiceUrl;
	}

	public void setStopServiceUrl(String stopServiceUrl) {
		this.stopServiceUrl = stopServiceUrl;
	}

	public int getVersionFlag() {
		return versionFlag;
	}

	public void setVersionFlag(int versionFlag) {
		this.versionFlag = versionFlag;
	}

	
}
