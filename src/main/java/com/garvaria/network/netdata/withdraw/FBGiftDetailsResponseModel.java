/*
 * One page of FBGiftDetailsDataInfo items plus pageIndex and pageTotal, set and read through plain
 * accessors.
 */
package com.garvaria.network.netdata.withdraw;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBGiftDetailsResponseModel extends FBBaseResponseModel {

	private int pageIndex = 0;
	/**
	 * Starts null rather than empty, so callers must handle null when no list has been set.
	 */
	private List<FBGiftDetailsDataInfo> list = null;
	private int pageTotal = 0;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public List<FBGiftDetailsDataInfo> getList() {
		return list;
	}

	public void setList(List<FBGiftDetailsDataInfo> list) {
		this.list = list;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}
}
