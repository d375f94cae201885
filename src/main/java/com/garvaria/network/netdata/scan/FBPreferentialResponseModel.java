/*
 * Holds the discount amount for the coupon query on the car-wash service page.
 * dataConversionVariable can fill it from the same-named class in the netdata_old.scan package.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * @ClassName: FBPreferentialResponseModel
 * 
 * @Description: 用户在洗车服务页查询可用优惠
 */
public class FBPreferentialResponseModel extends FBBaseResponseModel {
	private float promValue ; // 优惠金额

	public float getPromValue() {
		return promValue;
	}

	public void setPromValue(float promValue) {
		this.promValue = promValue;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel fbBaseResponseModel) {
		// A null argument returns here with promValue unchanged. An argument of any other type
		// throws ClassCastException at this cast.
		com.garvaria.network.netdata_old.scan.FBPreferentialResponseModel oldModel = (com.garvaria.network.netdata_old.scan.FBPreferentialResponseModel) fbBaseResponseModel;
		if(oldModel == null){
			return;
		}
		promValue = oldModel.getPromValue();
	}
}
