/*
 * Holds one page of coupons with its page index and page total, filled from the old response. The
 * old pageNumber becomes pageIndex, totalPage becomes pageTotal, and each old coupon converts into
 * an FBRedEnvelopeDataInfo in order.
 */
package com.garvaria.network.netdata.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券响应类
 */
public class FBRedEnvelopeResponseModel extends FBBaseResponseModel {

	private List<FBRedEnvelopeDataInfo> list = null; // 优惠券信息列表
	private int pageIndex = 0;
	private int pageTotal = 0;

	public List<FBRedEnvelopeDataInfo> getList() {
		return list;
	}

	public void setList(List<FBRedEnvelopeDataInfo> list) {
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
	public void dataConversionVariable(FBBaseResponseModel oldObject) {
		
		com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeResponseModel  oldRedEnvelopeResponseModel =
		 		(com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeResponseModel )oldObject;
		
		// A null old object leaves the list, index and total untouched.
		if (oldRedEnvelopeResponseModel == null) {
			return;
		}
		
		this.pageIndex =  oldRedEnvelopeResponseModel.getPageNumber();
		this.pageTotal = oldRedEnvelopeResponseModel.getTotalPage();
		// The paging fields are copied before the list check. A page with a null old list
		// therefore still reports its index and total, with an empty list.
		this.list = new ArrayList<FBRedEnvelopeDataInfo>();
		List<com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo> oldObjectList = oldRedEnvelopeResponseModel.getList();
		
		if (oldObjectList == null) {
			return;
		}
		
		for (com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo oldRedEnvelopeDataInfo : oldObjectList) {
			FBRedEnvelopeDataInfo redEnvelopeDataInfo = new FBRedEnvelopeDataInfo();
			redEnvelopeDataInfo.dataConversionVariable(oldRedEnvelopeDataInfo);
			this.list.add(redEnvelopeDataInfo);
		}
		
	}
	
}
