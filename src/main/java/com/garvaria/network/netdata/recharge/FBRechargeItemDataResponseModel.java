/*
 * One recharge option: the amount, the gift money and count, and several bonus amounts with their
 * descriptions. It can be filled from an old-package item through its conversion method.
 */
package com.garvaria.network.netdata.recharge;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBRechargeItemDataResponseModel extends FBBaseResponseModel {
	/** 充值ID */
	private int rechargeId = 0;
	/** 充值赠送金额 */
	private float giftMoney = 0;
	/** 赠送次数 */
	private float giftNum = 0;
	/** 充值金额 */
	private float rechargeAmount = 0;
	/** 赠送描述 */
	private String giftDesc = "";
	/** 企业赠送金额 */
	private float employGift = 0;
	/** 销售优惠的赠送金额 */
	private double cleanCouponMoney = 0;
	/** 人工充值赠送的洗衣币 */
	private double artificialMoney = 0.0;
	/** 新增的充值预充值赠送洗衣币 */
	private double readyMoney = 0.0;
	/** 充值有赞中的赠送的洗衣币 */
	private double youzanMoney = 0.0;
	/** 充值有赞的描述 */
	private String youzanDesc = "";

	public int getRechargeId() {
		return rechargeId;
	}

	public void setRechargeId(int rechargeId) {
		this.rechargeId = rechargeId;
	}

	public float getGiftMoney() {
		return giftMoney;
	}

	public void setGiftMoney(float giftMoney) {
		this.giftMoney = giftMoney;
	}

	public float getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(float giftNum) {
		this.giftNum = giftNum;
	}

	public float getRechargeAmount() {
		return rechargeAmount;
	}

	public void setRechargeAmount(float rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}

	public String getGiftDesc() {
		return giftDesc;
	}

	public void setGiftDesc(String giftDesc) {
		this.giftDesc = giftDesc;
	}

	public float getEmployGift() {
		return employGift;
	}

	public void setEmployGift(float employGift) {
		this.employGift = employGift;
	}

	public double getCleanCouponMoney() {
		return cleanCouponMoney;
	}

	public void setCleanCouponMoney(double cleanCouponMoney) {
		this.cleanCouponMoney = cleanCouponMoney;
	}

	public double getArtificialMoney() {
		return artificialMoney;
	}

	public void setArtificialMoney(double artificialMoney) {
		this.artificialMoney = artificialMoney;
	}

	public double getReadyMoney() {
		return readyMoney;
	}

	public void setReadyMoney(double readyMoney) {
		this.readyMoney = readyMoney;
	}

	public double getYouzanMoney() {
		return youzanMoney;
	}

	public void setYouzanMoney(double youzanMoney) {
		this.youzanMoney = youzanMoney;
	}

	public String getYouzanDesc() {
		return youzanDesc;
	}

	public void setYouzanDesc(String youzanDesc) {
		this.youzanDesc = youzanDesc;
	}

	/**
	 * The argument must be the old-package item model, or the cast throws ClassCastException. A
	 * null argument changes nothing.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel fbModel) {
		com.garvaria.network.netdata_old.recharge.FBRechargeItemDataResponseModel responseModel = 
				(com.garvaria.network.netdata_old.recharge.FBRechargeItemDataResponseModel)fbModel;
		if (responseModel == null){
			return;
		}
		// Only four fields are copied: the ID, the coupon money stored as giftMoney, the gift
		// count and the amount. giftDesc, employGift and the double-valued bonus fields keep their
		// current values, 0 or the empty string for a new item, so data for them has to be set
		// separately.
		this.rechargeId = responseModel.getRechargeID();
		this.giftMoney = responseModel.getCouponmoney();
		this.giftNum = responseModel.getGiftNum();
		this.rechargeAmount = responseModel.getRechargeAmount();
	}

}
