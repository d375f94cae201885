/*
 * Request model for pricing a scan order. Three setters also fill a second field with another
 * spelling, so both the newer and the older field names carry the same values.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBAmountPaidOrderRequestModel extends FBBaseRequestModel {

	/** 洗衣机ID */
	private String codeId = "";
	/** 洗衣包ID */
	private int packageId = 0;
	/** 优惠券类型（0，不使用优惠券；1:洗衣币；2:折扣券；3:满减券；4:代金券） */
	private int couponType = 0;
	/** 支付方式 0,微信支付  1,支付宝支付 */
	private int payType = 0;
	
	/** 优惠券编号 */
	private String couponlistID = "";
	/** 洗衣包ID */
	private int packageID = 0;
	/** 优惠券类型（0，不使用优惠券；1:洗衣币；2:折扣券；3:满减券；4:代金券） */
	private int type = 0;
	
	public String getCodeId() {
		return codeId;
	}
	/**
	 * Also writes the value into couponlistID, so both fields hold the same string afterwards.
	 */
	public void setCodeId(String codeId) {
		this.codeId = codeId;
		this.couponlistID = codeId;
	}
	public int getPackageId() {
		return packageId;
	}
	/**
	 * Copies the package ID into packageID, and setCouponType below copies into type.
	 * setCouponlistID, setPackageID and setType change only their own field, so calling them after
	 * the paired setter makes the pairs differ.
	 */
	public void setPackageId(int packageId) {
		this.packageId = packageId;
		this.packageID = packageId;
	}
	public int getCouponType() {
		return couponType;
	}
	public void setCouponType(int couponType) {
		this.couponType = couponType;
		this.type = couponType;
	}
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public String getCouponlistID() {
		return couponlistID;
	}
	public void setCouponlistID(String couponlistID) {
		this.couponlistID = couponlistID;
	}
	public int getPackageID() {
		return packageID;
	}
	public void setPackageID(int packageID) {
		this.packageID = packageID;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	
}
