/*
 * Describes one service package: its display name and its service names joined with "+". The
 * fields are filled by the setters or copied from the same-named netdata_old.scan class via
 * dataConversionVariable.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * @ClassName: FBServiceGroupItemDataInfo
 * 
 * @Description: 套餐组信息类
 */
public class FBServiceGroupItemDataInfo extends FBBaseResponseModel {
	private String pacakgeServiceNames = ""; // 套餐的项目名称，"+"拼接，如轮胎打蜡+洗车+卖气儿
	private String packageName = ""; // 套餐名称，显示名称如白金套餐

	public String getPacakgeServiceNames() {
		return pacakgeServiceNames;
	}

	public void setPacakgeServiceNames(String pacakgeServiceNames) {
		this.pacakgeServiceNames = pacakgeServiceNames;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel fbBaseResponseModel) {
		// The cast runs before the null check. A null argument returns with both fields unchanged,
		// and an argument of another type throws ClassCastException.
		com.garvaria.network.netdata_old.scan.FBServiceGroupItemDataInfo oldModel = (com.garvaria.network.netdata_old.scan.FBServiceGroupItemDataInfo) fbBaseResponseModel;
		if(oldModel == null){
			return;
		}
		// Both strings are copied as returned, so a null from the source replaces the empty-string
		// defaults.
		pacakgeServiceNames = oldModel.getPacakgeServiceNames();
		packageName = oldModel.getPackageName();
	}

}
