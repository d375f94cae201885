/*
 * Result of submitting a car-wash service: a wash order ID, a transaction ID, a recharge flag,
 * WeChat and Alipay payment payloads, and a countdown. dataConversionVariable fills it from the
 * same-named netdata_old.scan class. It hands each payment payload to that payload's own
 * dataConversionVariable.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * @ClassName: FBSubmitServiceResponseModel
 * 
 * @Description: 用户洗车服务提交类。
 */
public class FBSubmitServiceResponseModel extends FBBaseResponseModel {
	private String washId = ""; // 洗车订单ID
	private String orderId = ""; // 交易单号
	private int rechType = 1; // 充值状态 1 提交 2表此次需要充值
	private FBWeiChatPayResponseModel wechatpay = null; // rechType=2，微信
	private FBAlipayResponseModel alipay = null; // rechType=2，支付宝
	private int waitTime = 0;  // 提交服务倒计时

	public String getWashId() {
		return washId;
	}

	public void setWashId(String washId) {
		this.washId = washId;
	}

	public int getRechType() {
		return rechType;
	}

	public void setRechType(int rechType) {
		this.rechType = rechType;
	}

	public FBWeiChatPayResponseModel getWechatpay() {
		return wechatpay;
	}

	public void setWechatpay(FBWeiChatPayResponseModel wechatpay) {
		this.wechatpay = wechatpay;
	}

	public FBAlipayResponseModel getAlipay() {
		return alipay;
	}

	public void setAlipay(FBAlipayResponseModel alipay) {
		this.alipay = alipay;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public void dataConversionVariable(FBBaseResponseModel fbBaseResponseModel) {
		// A null argument returns before any field changes. An argument of another type throws
		// ClassCastException at this cast.
		com.garvaria.network.netdata_old.scan.FBSubmitServiceResponseModel oldModel = (com.garvaria.network.netdata_old.scan.FBSubmitServiceResponseModel) fbBaseResponseModel;
		if(oldModel == null){
			return;
		}
		this.washId = oldModel.getWashId();
		// The transaction ID comes from getBalanpay_orderid on the source.
		this.orderId = oldModel.getBalanpay_orderid();
		
		// rechType is set to 1 whatever the source holds. waitTime is not copied, so it keeps its
		// current value, 0 by default.
		this.rechType = 1;
		// Both payloads are created fresh on each conversion and replace any earlier objects. Once
		// conversion finishes, neither getter returns null.
		this.wechatpay = new FBWeiChatPayResponseModel();
		this.wechatpay.dataConversionVariable(oldModel.getWechatpay());
		
		this.alipay = new FBAlipayResponseModel();
		this.alipay.dataConversionVariable(oldModel.getAlipay());
	}
}
