/*
 * Data holder for an over-limit order's details. It holds the plates at binding and at washing,
 * the order number, the payment status, the service point and two amounts, all with plain getters
 * and setters.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * @ClassName: FBSpreadOrderDetailsResponseModel
 * 
 * @Description: 超标订单详情类
 */
public class FBSpreadOrderDetailsResponseModel extends FBBaseResponseModel {
	private String bindCarNo = "" ; // 绑定的车牌号
	private String diffOrderId = "" ; // 超标订单号
	/**
	 * Defaults to 1 (unpaid). Per the comment under orderPrice, the unpaid amount is orderPrice
	 * minus userEnterprise.
	 */
	private int diffSta = 1 ; // 1 超标未支付 2 超标已支付
	private String nodeName = "" ; // 网点名称
	/**
	 * Example: unpaid with orderPrice 40.0 and userEnterprise 8.0 shows 32.0 to pay. Once paid,
	 * orderPrice is shown as is. Nothing in this class computes either value.
	 */
	private double orderPrice = 0.0 ; // 线下订单金额（支付时，实时计算显示）
	// 超标未支付 orderPrice - userEnterprise 超标已支付线下订单金额直接显示
	private double userEnterprise = 0.0 ; // 用户会员折扣
	private String washCarNo = "" ; // 洗车时车牌号

	public String getBindCarNo() {
		return bindCarNo;
	}

	public void setBindCarNo(String bindCarNo) {
		this.bindCarNo = bindCarNo;
	}

	public String getDiffOrderId() {
		return diffOrderId;
	}

	public void setDiffOrderId(String diffOrderId) {
		this.diffOrderId = diffOrderId;
	}

	public int getDiffSta() {
		return diffSta;
	}

	public void setDiffSta(int diffSta) {
		this.diffSta = diffSta;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public double getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(double orderPrice) {
		this.orderPrice = orderPrice;
	}

	public double getUserEnterprise() {
		return userEnterprise;
	}

	public void setUserEnterprise(double userEnterprise) {
		this.userEnterprise = userEnterprise;
	}

	public String getWashCarNo() {
		return washCarNo;
	}

	public void setWashCarNo(String washCarNo) {
		this.washCarNo = washCarNo;
	}

}
