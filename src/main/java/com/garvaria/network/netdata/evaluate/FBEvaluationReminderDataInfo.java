/*
 * One evaluation reminder item: an order id as text, an int serType code and a creation date as
 * text.
 */
package com.garvaria.network.netdata.evaluate;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBEvaluationReminderDataInfo extends FBBaseResponseModel {

	/**
	 * Held as a String, so ids that are not numeric or are very long pass through unchanged.
	 */
	private String orderId = "";
	private int serType = 0;
	/**
	 * Text as received, with no date parsing.
	 */
	private String createDate = "";

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getSerType() {
		return serType;
	}

	public void setSerType(int serType) {
		this.serType = serType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
