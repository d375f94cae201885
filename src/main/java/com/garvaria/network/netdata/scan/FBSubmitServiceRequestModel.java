/*
 * Request body for submitting a car-wash service form. Four values are each held in two fields
 * under different names: machineId/machineID, codeId/couponlistID, packageId/packageID and
 * couponType/type. The lower-camel setters write both fields of a pair, while the other setters
 * write only their own field. Set values through setMachineId, setCodeId, setPackageId and
 * setCouponType to keep each pair equal.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * @ClassName: FBSubmitServiceRequestModel
 * 
 * @Description: 用户洗车服务表单提交。
 */
public class FBSubmitServiceRequestModel extends FBBaseRequestModel {
	private String machineId = "";	// 洗车机器加密字符串
	/**
	 * Starts null, not empty, in line with couponType starting at 0 (no discount).
	 */
	private String codeId = null;		// 优惠券加密字符串
	private String packageId = null;	// 服务数据加密字符串
	private int couponType = 0;		// 1代码优惠券 2表示次数优惠券 0则无优惠
	/**
	 * Has no twin field; setPayType writes only this field. The default 0 is not one of the listed
	 * codes.
	 */
	private int payType = 0;  // 1 支付宝 2 微信 3 余额
	
	private String machineID = "";	// 洗车机器加密字符串
	private String couponlistID = null;		// 优惠券加密字符串
	private String packageID = null;	// 服务数据加密字符串
	private int type = 0;		// 1代码优惠券 2表示次数优惠券 0则无优惠
	/**
	 * Defaults to 2 (scan), and only setOrderSource changes it.
	 */
	private int orderSource = 2;	// 1 自助  2 扫码  3 其它
	
	public String getMachineId() {
		return machineId;
	}
	public void setMachineId(String machineId) {
		this.machineId = machineId;
		this.machineID = machineId;
	}
	public String getCodeId() {
		return codeId;
	}
	public void setCodeId(String codeId) {
		this.codeId = codeId;
		this.couponlistID = codeId;
	}
	public String getPackageId() {
		return packageId;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
		this.packageID = packageId;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
		type = couponType;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getMachineID() {
		return machineID;
	}

	/**
	 * Writes machineID alone, so calling it after setMachineId leaves machineId and machineID
	 * different.
	 */
	public void setMachineID(String machineID) {
		this.machineID = machineID;
	}

	public String getCouponlistID() {
		return couponlistID;
	}

	public void setCouponlistID(String couponlistID) {
		this.couponlistID = couponlistID;
	}

	public String getPackageID() {
		return packageID;
	}

	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(int orderSource) {
		this.orderSource = orderSource;
	}
	
}
