/*
 * One page of FBPurchaseHistoryDataInfo entries plus pageIndex and pageTotal, read and written
 * through plain accessors.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBPurchaseHistoryListResponseModel extends FBBaseResponseModel {

	/**
	 * Defaults to null rather than an empty list, so callers must null-check it before iterating.
	 */
	private List<FBPurchaseHistoryDataInfo> list = null;
	private int pageIndex = 0;
	private int pageTotal = 0;

	public List<FBPurchaseHistoryDataInfo> getList() {
		return list;
	}

	public void setList(List<FBPurchaseHistoryDataInfo> list) {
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
}
