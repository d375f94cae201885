/*
 * Paged response of message entries that can be built from an old-format list response.
 * dataConversionVariable copies the page number and the total, then converts each old entry into a
 * new FBNewsDataInfo, keeping the old list's order.
 */
package com.garvaria.network.netdata.messagecenter;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBNewsListResponseModel extends FBBaseResponseModel {

	private List<FBNewsDataInfo> list = null;
	private int pageIndex = 0;
	private int pageTotal = 0;

	public List<FBNewsDataInfo> getList() {
		return list;
	}

	public void setList(List<FBNewsDataInfo> list) {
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

	@Override
	public void dataConversionVariable(FBBaseResponseModel data) {
		com.garvaria.network.netdata_old.messagecenter.FBNewsListResponseModel oldData = (com.garvaria.network.netdata_old.messagecenter.FBNewsListResponseModel) data;
		// With null input nothing changes, and list stays as it was.
		if (oldData == null) {
			return;
		}
		// The list is created before the old list is checked, so a null old list gives an empty
		// list, not null. For example, page 2 of 5 with 3 old entries gives pageIndex 2, pageTotal
		// 5 and 3 entries.
		this.list = new ArrayList<FBNewsDataInfo>();
		this.pageIndex = oldData.getPageNumber();
		this.pageTotal = oldData.getTotalPage();
		List<com.garvaria.network.netdata_old.messagecenter.FBNewsDataInfo> oldList;
		oldList = oldData.getList();
		if (oldList == null) {
			return;
		}
		for (com.garvaria.network.netdata_old.messagecenter.FBNewsDataInfo oldInfo :oldList) {
			FBNewsDataInfo newInfo = new FBNewsDataInfo();
			newInfo.dataConversionVariable(oldInfo);
			this.list.add(newInfo);
		}
		
	}
	
}
