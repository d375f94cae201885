/*
 * Response holding nearby network points as a flat list with no paging, convertible from its
 * old-format counterpart. Conversion builds a fresh list and fills it in order with one
 * FBNearbyNetworkData per old entry.
 */
package com.garvaria.network.netdata.nearbynetwork;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBMapNearbyNetworkResponseModel extends FBBaseResponseModel {

	private List<FBNearbyNetworkData> result = null;

	
	public List<FBNearbyNetworkData> getResult() {
		return result;
	}

	public void setResult(List<FBNearbyNetworkData> result) {
		this.result = result;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel data) {
		com.garvaria.network.netdata_old.nearbynetwork.FBMapNearbyNetworkResponseModel oldData = (com.garvaria.network.netdata_old.nearbynetwork.FBMapNearbyNetworkResponseModel) data;
		// Null input leaves result untouched, which is null on a fresh instance.
		if (oldData == null) {
			return;
		}
		// Assigned before the old list is checked, so a null old result still yields an empty
		// list.
		this.result = new ArrayList<FBNearbyNetworkData>();
		List<com.garvaria.network.netdata_old.nearbynetwork.FBNearbyNetworkData> oldList = oldData.getResult();
		if (oldList == null) {
			return;
		}
		for (com.garvaria.network.netdata_old.nearbynetwork.FBNearbyNetworkData oldNetworkData : oldList) {
			FBNearbyNetworkData newNetworkData = new FBNearbyNetworkData();
			newNetworkData.dataConversionVariable(oldNetworkData);
			this.result.add(newNetworkData);
		}
		
	}
	
}
