/*
 * Request model for placing a manual-wash order, with the appointment date and hour, the machine,
 * node and package IDs, a coupon type, the pay type and the order source.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述：人工洗下单请求
 */
public class FBArtificialOrderPayRequestModel extends FBBaseRequestModel {
    /** 预约日期 */
    private String appiontDate = "";
    /** 预约时间 */
    private String appiontHour = "";
    /** 洗衣机ID */
    private String codeId = "";
    /** 优惠券类型（0，不使用优惠券；1:洗衣币；2:折扣券；3:满减券；4:代金券） */
    private int couponType = 0;
    /** 车辆洗衣ID */
    private int nodeId = 0;
    /** 洗衣包ID */
    private int packageId = 0;
    /** 支付方式 0,微信支付  1,支付宝支付 */
    private int payType = 1;
    /** 订单来源。默认是2，接口商户上送（和银行卡扣款订单来源2区分，传3） */
    private int orderSource = 2;
    public String getAppiontDate() {
		return appiontDate;
	}

	public void setAppiontDate(String appiontDate) {
		this.appiontDate = appiontDate;
	}

	public String getAppiontHour() {
		return appiontHour;
	}

	public void setAppiontHour(String appiontHour) {
		this.appiontHour = appiontHour;
	}

	public String getCodeId() {
		return codeId;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public int getPayType() {
		return payType;
	}

	/**
	 * Any int is stored as given. The field comment defines only 0 and 1.
	 */
	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getOrderSource() {
		return orderSource;
	}

	/**
	 * The source defaults to 2. Per the field comment, a caller whose order must be told apart
	 * from bank-card deduction orders sets 3 here.
	 */
	public void setOrderSource(int orderSource) {
		this.orderSource = orderSource;
	}
   
}
