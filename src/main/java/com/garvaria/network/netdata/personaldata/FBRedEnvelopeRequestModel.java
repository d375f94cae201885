/*
 * Carries the page index and the coupon status filter for a coupon list request, mirroring each
 * into an older field name. setPageIndex also writes pageNumber, and setFlowStatus also writes
 * couponstatus. The older setters write only their own field.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 优惠券请求类
 */
public class FBRedEnvelopeRequestModel extends FBBaseRequestModel {

	private int pageIndex = 0; // 页索引0起始
	private int flowStatus = 0; // 优惠券流水状况(0:可用优惠券; 1:所有优惠券)
	
	// 与上面字段同步保存的旧字段
	private int pageNumber = 0; // 页索引0起始
	private int couponstatus = 0; // 优惠券流水状况(0:可用优惠券; 1:所有优惠券)
	
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		// For example, setPageIndex(2) leaves both pageIndex and pageNumber at 2.
		this.pageNumber = pageIndex;
	}
	public int getFlowStatus() {
		return flowStatus;
	}
	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
		this.couponstatus = flowStatus;
	}
	public int getPageNumber() {
		return pageNumber;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public int getCouponstatus() {
		return couponstatus;
	}
	public void setCouponstatus(int couponstatus) {
		this.couponstatus = couponstatus;
	}
	
}
