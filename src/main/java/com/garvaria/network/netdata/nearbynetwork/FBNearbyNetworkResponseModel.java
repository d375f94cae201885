/*
 * Paged response of nearby points, with an announcement string and a separate useNode point.
 * Conversion fills the page number, the total and the list from the old-format response,
 * converting each old point in order. news and useNode are not set by conversion and keep whatever
 * they held.
 */
package com.garvaria.network.netdata.nearbynetwork;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBNearbyNetworkResponseModel extends FBBaseResponseModel {

	/*公告*/
	private String news = "";
	/*网点信息列表*/
	private List<FBNearbyNetworkData> list = null;
	private int pageIndex = 0;
	private int pageTotal = 0;
	/**
	 * Null until setUseNode is called; it is not part of the list.
	 */
	private FBNearbyNetworkData useNode = null;
	
	public String getNews() {
		return news;
	}

	public void setNews(String news) {
		this.news = news;
	}

	public List<FBNearbyNetworkData> getList() {
		return list;
	}

	public void setList(List<FBNearbyNetworkData> list) {
		this.list = list;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public FBNearbyNetworkData getUseNode() {
		return useNode;
	}

	public void setUseNode(FBNearbyNetworkData useNode) {
		this.useNode = useNode;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel data) {
		com.garvaria.network.netdata_old.nearbynetwork.FBNearbyNetworkResponseModel oldData = (com.garvaria.network.netdata_old.nearbynetwork.FBNearbyNetworkResponseModel) data;
		// Null input returns before the list is replaced, so list stays as it was.
		if (oldData == null) {
			return;
		}
		// The list is created before the old list is checked, so when the old list is null the
		// page values are still copied and the list is empty. For example, page 1 of 3 with 10 old
		// points gives 10 new points.
		this.list = new ArrayList<FBNearbyNetworkData>();
		this.pageIndex = oldData.getPageNumber();
		this.pageTotal = oldData.getTotalPage();
		List<com.garvaria.network.netdata_old.nearbynetwork.FBNearbyNetworkData> oldList = oldData.getList();
		if (oldList == null) {
			return;
		}
		for (com.garvaria.network.netdata_old.nearbynetwork.FBNearbyNetworkData oldNetworkData :oldList) {
			FBNearbyNetworkData newNetworkData = new FBNearbyNetworkData();
			newNetworkData.dataConversionVariable(oldNetworkData);
			this.list.add(newNetworkData);
		}
		
	}
	
}
