/*
 * Request parameters with a pageNumber, named differently from the pageIndex the other paged
 * requests here use; it starts at 0.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBObtainCarDataRequestModel extends FBBaseRequestModel {

	private int pageNumber = 0;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
}
