/*
 * Data item combining an int payType, a double balance and a payName string; an unfilled item
 * reads as type 0, balance 0 and an empty name.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBPayAccountDataInfo extends FBBaseResponseModel {

	private int payType = 0;
	private double balance = 0;
	private String payName = "";

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}
}
