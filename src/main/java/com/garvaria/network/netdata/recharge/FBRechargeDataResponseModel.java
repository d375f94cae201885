/*
 * Response model for the recharge list. Its conversion method builds new-style item models from an
 * old-package response, one item for each old entry, and each item converts itself.
 */
package com.garvaria.network.netdata.recharge;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：充值数据返回类
 */
public class FBRechargeDataResponseModel extends FBBaseResponseModel{

	/**充值列表*/
	private List<FBRechargeItemDataResponseModel> result = null;
	
	public List<FBRechargeItemDataResponseModel> getResult() {
		return result;
	}

	public void setResult(List<FBRechargeItemDataResponseModel> result) {
		this.result = result;
	}

	/**
	 * The argument must be the old-package recharge model; any other subclass makes the cast throw
	 * ClassCastException. A null argument returns early and leaves result as it was, null by
	 * default.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel fbModel) {
		com.garvaria.network.netdata_old.recharge.FBRechargeDataResponseModel responseModel =
				(com.garvaria.network.netdata_old.recharge.FBRechargeDataResponseModel)fbModel;
		if (responseModel == null){
			return;
		}
		// The list is created before the old list is checked, so an old response without a list
		// yields an empty result rather than null.
		result = new ArrayList<FBRechargeItemDataResponseModel>();
		List<com.garvaria.network.netdata_old.recharge.FBRechargeItemDataResponseModel> oldList = responseModel.getRechlist();
		if (oldList == null){
			return;
		}
		for (com.garvaria.network.netdata_old.recharge.FBRechargeItemDataResponseModel oldModel : oldList){
			FBRechargeItemDataResponseModel newModel = new FBRechargeItemDataResponseModel();
			newModel.dataConversionVariable(oldModel);
			result.add(newModel);
		}
	}
}
