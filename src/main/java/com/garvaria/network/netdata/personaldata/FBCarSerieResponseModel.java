/*
 * Holds the series list and fills it by converting each item of the old response's car-model list,
 * one new FBCarSerieItemResponseModel per old item, in the same order.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系
 */
public class FBCarSerieResponseModel extends FBBaseResponseModel {
	private List<FBCarSerieItemResponseModel> result = null;

	public List<FBCarSerieItemResponseModel> getResult() {
		return result;
	}

	public void setResult(List<FBCarSerieItemResponseModel> result) {
		this.result = result;
	}
	

	@Override
	public void dataConversionVariable(FBBaseResponseModel oldObject) {
		com.garvaria.network.netdata_old.personaldata.FBCarSerieResponseModel oldCarSerieResponseModel = (com.garvaria.network.netdata_old.personaldata.FBCarSerieResponseModel) oldObject;
		if (oldCarSerieResponseModel==null) {
			return;
		}
		// The list is created before the old list is checked. A missing old list therefore yields
		// an empty result rather than null, while a null old object leaves result as it was.
		result=new ArrayList<FBCarSerieItemResponseModel> ();
		List<com.garvaria.network.netdata_old.personaldata.FBCarSerieItemResponseModel> oldResultList = oldCarSerieResponseModel.getCarmodel();
		if (oldResultList==null) {
			return;
		}
		for (com.garvaria.network.netdata_old.personaldata.FBCarSerieItemResponseModel oldCarSerieItemResponseModel : oldResultList) {
			FBCarSerieItemResponseModel model = new FBCarSerieItemResponseModel();
			model.dataConversionVariable(oldCarSerieItemResponseModel);
			result.add(model);
		}
	}
}
