/*
 * Response model for a scan order's price: the amount actually paid, the discount and notice text,
 * plus a member discount with its notice.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述：扫码支付的回复类
 */
public class FBAmountPaidOrderResponseModel extends FBBaseResponseModel {

	/** 实际支付金额 */
	private double actPayPrice = 0.0;
	/** 优惠金额 */
	private double discountPrice = 0.0;
	/** 通知描述 */
	private String noticeDesc = "";


	/** 会员折扣 */
	private double memberDiscount = 0.0;

	/**
	 * Member notice text, empty by default.
	 */
	private String memberNotice = "";


	public double getActPayPrice() {
		return actPayPrice;
	}
	public void setActPayPrice(double actPayPrice) {
		this.actPayPrice = actPayPrice;
	}
	public double getDiscountPrice() {
		return discountPrice;
	}
	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}
	public String getNoticeDesc() {
		return noticeDesc;
	}
	public void setNoticeDesc(String noticeDesc) {
		this.noticeDesc = noticeDesc;
	}

	public double getMemberDiscount() {
		return memberDiscount;
	}

	public void setMemberDiscount(double memberDiscount) {
		this.memberDiscount = memberDiscount;
	}

	public String getMemberNotice() {
		return memberNotice;
	}

	public void setMemberNotice(String memberNotice) {
		this.memberNotice = memberNotice;
	}

	/**
	 * The argument must be the old-package model of the same name. Only the paid amount and the
	 * discount are copied, from getActPayDec and getDissDecimal. noticeDesc, memberDiscount and
	 * memberNotice keep their current values, so after conversion they stay at 0 or the empty
	 * string unless they are set elsewhere.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel fbModel) {
		com.garvaria.network.netdata_old.scan.FBAmountPaidOrderResponseModel responseModel = 
				(com.garvaria.network.netdata_old.scan.FBAmountPaidOrderResponseModel)fbModel;
		if (responseModel == null){
			return;
		}
		this.actPayPrice = responseModel.getActPayDec();
		this.discountPrice = responseModel.getDissDecimal();
	}
}
