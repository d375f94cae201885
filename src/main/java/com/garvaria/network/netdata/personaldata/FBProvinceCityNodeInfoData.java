/*
 * Represents one place in the coupon area tree: a name, its level and the district names under it.
 * Conversion copies the old proName into areaName and the node type as is. It then converts each
 * old district record into an FBAreaNodeInfoData and appends them in order.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地名结点
 */
public class FBProvinceCityNodeInfoData extends FBBaseResponseModel {

	private List<FBAreaNodeInfoData> distNameRecords = null;
	private String areaName = ""; // 省
	/**
	 * The default 1 lasts only until conversion copies the old node type; setNodeType does not
	 * check the range.
	 */
	private int nodeType = 1; // 1:省级:2:市级:3:区级

	public List<FBAreaNodeInfoData> getDistNameRecords() {
		return distNameRecords;
	}

	public void setDistNameRecords(List<FBAreaNodeInfoData> distNameRecords) {
		this.distNameRecords = distNameRecords;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getNodeType() {
		return nodeType;
	}

	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel oldObject) {
		com.garvaria.network.netdata_old.personaldata.FBProvinceCityNodeInfoData  oldProvinceCityNodeInfoData = 
				(com.garvaria.network.netdata_old.personaldata.FBProvinceCityNodeInfoData)oldObject;
		if (oldProvinceCityNodeInfoData == null) {
			return;
		}
		
		// The list is reset before the old record is read, so a null old district list still
		// leaves an empty, non-null list. The area name and node type are copied in that case too.
		distNameRecords = new ArrayList<FBAreaNodeInfoData>();
		
		this.areaName = oldProvinceCityNodeInfoData.getProName();
		this.nodeType = oldProvinceCityNodeInfoData.getNodeType();
		
		List<com.garvaria.network.netdata_old.personaldata.FBAreaNodeInfoData> areaNodeInfoDataList = oldProvinceCityNodeInfoData.getDistNameRecords();
		
		if (areaNodeInfoDataList == null) {
			return;
		}
		
		for (com.garvaria.network.netdata_old.personaldata.FBAreaNodeInfoData oldAreaNodeInfoData : areaNodeInfoDataList) {
			FBAreaNodeInfoData areaNodeInfoData = new FBAreaNodeInfoData();
			areaNodeInfoData.dataConversionVariable(oldAreaNodeInfoData);
			distNameRecords.add(areaNodeInfoData);
		}
	}
}
