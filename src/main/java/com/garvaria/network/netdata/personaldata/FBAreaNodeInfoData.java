/*
 * Carries one district name and fills it from the matching old-package object through
 * dataConversionVariable.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 地区信息DO
 */
public class FBAreaNodeInfoData extends FBBaseResponseModel {

	private String distName = ""; // 地区名称

	public String getDistName() {
		return distName;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel oldObject) {
		
		// The cast throws ClassCastException for any other model type. A null argument passes the
		// cast and is caught below, which leaves distName unchanged.
		com.garvaria.network.netdata_old.personaldata.FBAreaNodeInfoData oldAreaNodeInfoData = (com.garvaria.network.netdata_old.personaldata.FBAreaNodeInfoData) oldObject;
		if (oldAreaNodeInfoData == null) {
			return;
		}

		this.distName = oldAreaNodeInfoData.getDistName();
	}
}
