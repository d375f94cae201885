/*
 * Bundles a node name and picture URL with a list of FBNetworkDetailsDataInfo records. The strings
 * default to empty and the list to null.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBNetworkDetailsResponseModel extends FBBaseResponseModel {

	private String nodeName = "";
	private String picURL = "";
	/**
	 * The setter stores the caller's list reference as is and the getter returns that same
	 * reference, so later changes through either one show in both.
	 */
	private List<FBNetworkDetailsDataInfo> respRecords = null;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getPicURL() {
		return picURL;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public List<FBNetworkDetailsDataInfo> getRespRecords() {
		return respRecords;
	}

	public void setRespRecords(List<FBNetworkDetailsDataInfo> respRecords) {
		this.respRecords = respRecords;
	}
}
