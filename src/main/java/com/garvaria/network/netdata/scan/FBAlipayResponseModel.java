/*
 * Response model for a scan payment that holds the order data and the order ID used to check the
 * payment later.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述：扫码支付的回复类
 */
public class FBAlipayResponseModel extends FBBaseResponseModel {

	/** 订单数据，传给服务器 */
	private String orderData = "";
	/** 订单号，付款成功后，可以根据订单号去查询是否付款成功 */
	private String orderID = "";
	public String getOrderData() {
		return orderData;
	}
	public void setOrderData(String orderData) {
		this.orderData = orderData;
	}
	public String getOrderID() {
		return orderID;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	/**
	 * The argument must be the old-package model of the same name. When it is null, both strings
	 * stay at their empty defaults.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel fbModel) {
		com.garvaria.network.netdata_old.scan.FBAlipayResponseModel responseModel = 
				(com.garvaria.network.netdata_old.scan.FBAlipayResponseModel)fbModel;
		if (responseModel == null){
			return;
		}
		orderData = responseModel.getOrderData();
		orderID = responseModel.getOrderID();
		
	}
	
}
