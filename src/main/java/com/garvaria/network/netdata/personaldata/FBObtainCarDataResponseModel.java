/*
 * Holds the user's car list and builds it by converting each entry of the old response's carlist
 * into a new FBCarDataResponseModel, keeping the old order.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息列表对象
 */
public class FBObtainCarDataResponseModel extends FBBaseResponseModel {

	private List<FBCarDataResponseModel> result = null;

	public List<FBCarDataResponseModel> getResult() {
		return result;
	}
	public void setResult(List<FBCarDataResponseModel> result) {
		this.result = result;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel oldObject) {
		com.garvaria.network.netdata_old.personaldata.FBObtainCarDataResponseModel oldObtainCarDataResponseModel = 
				(com.garvaria.network.netdata_old.personaldata.FBObtainCarDataResponseModel)oldObject;
		if (oldObtainCarDataResponseModel == null) {
			return;
		}
		
		// The list is created before the old list is read. A null carlist gives an empty result,
		// and a null old object leaves result unchanged.
		result = new ArrayList<FBCarDataResponseModel>();
		List<com.garvaria.network.netdata_old.personaldata.FBCarDataResponseModel> oldCarlist = oldObtainCarDataResponseModel.getCarlist();
		if (oldCarlist == null) {
			return;
		}
		
		for (com.garvaria.network.netdata_old.personaldata.FBCarDataResponseModel oldCarDataResponseModel : oldCarlist) {
			FBCarDataResponseModel carDataResponseModel = new FBCarDataResponseModel();
			carDataResponseModel.dataConversionVariable(oldCarDataResponseModel);
			result.add(carDataResponseModel);
		}
	}
}
