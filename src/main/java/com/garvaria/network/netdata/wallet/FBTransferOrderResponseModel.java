/*
 * One page of FBTransferOrderDataInfo items with its pageIndex and pageTotal, exposed through
 * plain getters and setters.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBTransferOrderResponseModel extends FBBaseResponseModel {

	private int pageIndex = 0;
	/**
	 * Null by default, not an empty list, so a model whose list was never set must be null-checked
	 * before use.
	 */
	private List<FBTransferOrderDataInfo> list = null;
	private int pageTotal = 0;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public List<FBTransferOrderDataInfo> getList() {
		return list;
	}

	public void setList(List<FBTransferOrderDataInfo> list) {
		this.list = list;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}
}
