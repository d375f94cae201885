/*
 * Data item for one row of the list held by FBSpreadOrderResponseModel, holding diffOrderId,
 * nodeName, orderDate, a double orderPrice and two int codes.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBSpreadOrderDataInfo extends FBBaseResponseModel {

	private String diffOrderId = "";
	private String nodeName = "";
	/**
	 * orderDate is kept as a raw string; no parsing or format check happens here, so callers get
	 * back exactly the text that was set.
	 */
	private String orderDate = "";
	private double orderPrice = 0;
	/**
	 * payType and diffSta are plain ints with no range check.
	 */
	private int payType = 0;
	private int diffSta = 0;

	public String getDiffOrderId() {
		return diffOrderId;
	}

	public void setDiffOrderId(String diffOrderId) {
		this.diffOrderId = diffOrderId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public double getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(double orderPrice) {
		this.orderPrice = orderPrice;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getDiffSta() {
		return diffSta;
	}

	public void setDiffSta(int diffSta) {
		this.diffSta = diffSta;
	}
}
