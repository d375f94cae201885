/*
 * Request parameters carrying an int pageIndex and an int pushType, both of which stay 0 unless
 * the caller sets them.
 */
package com.garvaria.network.netdata.messagecenter;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBNewsListRequestModel extends FBBaseRequestModel {

	private int pageIndex = 0;
	private int pushType = 0;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPushType() {
		return pushType;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
}
