/*
 * Holds the full brand list, the hot brand list and the first-letter index, and builds all three
 * from an old-package response. Conversion creates fresh lists, then walks each old list in order
 * and lets a new item convert itself. The output order therefore matches the input order, and each
 * brand item copies its own fields as FBCarBrandItemResponseModel defines.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型品牌
 */
public class FBCarBrandResponseModel  extends FBBaseResponseModel {
	private List<FBCarBrandItemResponseModel> carBrandlist = null;
	private List<FBCarBrandItemResponseModel> hotCarBrandList = null;
	private List<FBCharaDataInfo> fristPinyinlist = null;
	public List<FBCarBrandItemResponseModel> getCarBrandlist() {
		return carBrandlist;
	}
	public void setCarBrandlist(List<FBCarBrandItemResponseModel> carBrandlist) {
		this.carBrandlist = carBrandlist;
	}
	public List<FBCarBrandItemResponseModel> getHotCarBrandList() {
		return hotCarBrandList;
	}
	public void setHotCarBrandList(
			List<FBCarBrandItemResponseModel> hotCarBrandList) {
		this.hotCarBrandList = hotCarBrandList;
	}
	public List<FBCharaDataInfo> getFristPinyinlist() {
		return fristPinyinlist;
	}
	public void setFristPinyinlist(List<FBCharaDataInfo> fristPinyinlist) {
		this.fristPinyinlist = fristPinyinlist;
	}
	@Override
	public void dataConversionVariable(FBBaseResponseModel oldObject) {
		com.garvaria.network.netdata_old.personaldata.FBCarBrandResponseModel oldCarBrandResponseModel = 
				(com.garvaria.network.netdata_old.personaldata.FBCarBrandResponseModel) oldObject;
		
		if (oldCarBrandResponseModel == null) {
			return;
		}
		
		// The lists are replaced, not appended to, so converting twice does not duplicate entries.
		// They are created before any loop runs.
		carBrandlist = new ArrayList<FBCarBrandItemResponseModel>();
		hotCarBrandList = new ArrayList<FBCarBrandItemResponseModel>();
		fristPinyinlist = new ArrayList<FBCharaDataInfo>();
		
		List<com.garvaria.network.netdata_old.personaldata.FBCarBrandItemResponseModel> oldCarbrandlist = oldCarBrandResponseModel.getCarbrandlist();
		List<com.garvaria.network.netdata_old.personaldata.FBCarBrandItemResponseModel> oldHotcarlist = oldCarBrandResponseModel.getHotcarlist();
		List<com.garvaria.network.netdata_old.personaldata.FBCharaDataInfo> oldCharlist = oldCarBrandResponseModel.getCharlist();
		// Each old list must be non-null here, because the for-each loops iterate over it without
		// a null check. An old response with no hot list would fail at the second loop.
		for (com.garvaria.network.netdata_old.personaldata.FBCarBrandItemResponseModel oldItem : oldCarbrandlist) {
			FBCarBrandItemResponseModel model = new FBCarBrandItemResponseModel();
			model.dataConversionVariable(oldItem);
			carBrandlist.add(model);
		}
		
		for (com.garvaria.network.netdata_old.personaldata.FBCarBrandItemResponseModel oldItem : oldHotcarlist) {
			FBCarBrandItemResponseModel model = new FBCarBrandItemResponseModel();
			model.dataConversionVariable(oldItem);
			hotCarBrandList.add(model);
		}
		
		// Letter entries convert through FBCharaDataInfo, which reads the old chara value into
		// fristPinyin.
		for (com.garvaria.network.netdata_old.personaldata.FBCharaDataInfo oldItem : oldCharlist) {
			FBCharaDataInfo model = new FBCharaDataInfo();
			model.dataConversionVariable(oldItem);
			fristPinyinlist.add(model);
		}
	}
	
}
