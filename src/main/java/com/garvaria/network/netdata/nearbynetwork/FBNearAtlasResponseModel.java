/*
 * Response holding a list of atlas entries, convertible from the old atlas response. Conversion
 * reads the old piclist, converts each element with FBNearAtlasDataInfo.dataConversionVariable,
 * and appends it in order.
 */
package com.garvaria.network.netdata.nearbynetwork;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBNearAtlasResponseModel extends FBBaseResponseModel {

	private List<FBNearAtlasDataInfo> result = null;

	public List<FBNearAtlasDataInfo> getResult() {
		return result;
	}

	public void setResult(List<FBNearAtlasDataInfo> result) {
		this.result = result;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel data) {
		com.garvaria.network.netdata_old.nearbynetwork.FBNearAtlasResponseModel oldData = (com.garvaria.network.netdata_old.nearbynetwork.FBNearAtlasResponseModel) data;
		if (oldData == null) {
			return;
		}
		// Replaces any earlier list; if the old piclist is null, the result is left empty rather
		// than null.
		result = new ArrayList<FBNearAtlasDataInfo>();
		List<com.garvaria.network.netdata_old.nearbynetwork.FBNearAtlasDataInfo> oldResult = oldData.getPiclist();
		if (oldResult == null ) {
			return;
		}
		for (com.garvaria.network.netdata_old.nearbynetwork.FBNearAtlasDataInfo oldInfo : oldResult) {
			FBNearAtlasDataInfo info = new FBNearAtlasDataInfo();
			info.dataConversionVariable(oldInfo);
			result.add(info);
		}
	}
	
}
