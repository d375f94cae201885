/*
 * Holds one brand first letter, copied from the old object's chara value by
 * dataConversionVariable.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBCharaDataInfo extends FBBaseResponseModel {

	private String fristPinyin = "";	//品牌首字母

	public String getFristPinyin() {
		return fristPinyin;
	}
	public void setFristPinyin(String fristPinyin) {
		this.fristPinyin = fristPinyin;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel oldObject) {
		com.garvaria.network.netdata_old.personaldata.FBCharaDataInfo oldCharaDataInfo = 
				(com.garvaria.network.netdata_old.personaldata.FBCharaDataInfo) oldObject;
		// On null the field keeps its previous value, which is the empty string on a new instance.
		if (oldCharaDataInfo == null) {
			return;
		}
		fristPinyin = oldCharaDataInfo.getChara();
	}
}
