/*
 * Data holder for a service point's per-wash pricing and status. It covers the normal price and
 * discount flag, the per-count price list, the machine, membership, balances, the recharge switch,
 * the pause state and the business status. Every member is a plain getter or setter. The integer
 * fields use the codes noted beside them, and flowPriceList starts null.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * @ClassName: FBTrafficServiceResponseModel
 * 
 * @Description: 网点的次数信息
 */
public class FBTrafficServiceResponseModel extends FBBaseResponseModel {
	private double commPrice = 0.0; // 普通价格
	private int commPriceType = 1; // 是否打折（普通价格） 0 否 1 有折扣
	/**
	 * Starts null rather than empty. The setter keeps the given list reference without copying.
	 */
	private List<FBFunctionalServiceResponseModel> flowPriceList = null; // 次数洗车价格
	private String machineId = ""; // 机器加密号
	/**
	 * Defaults to 1 (ordinary user). Per their comments, userBalance and rechargSwitch only apply
	 * at 2.
	 */
	private int memberFlag = 1;	// 用户是否登录为会员 , 1 为普通用户  2  为会员用户
	private String nodeName = ""; // 网点名称
	private int rechargSwitch = 1; // 是否开启充值，只有会员才设置，0为不开启
	/**
	 * stopId, stopPrice and stopType together describe a pause; stopId 0 means there is no pause
	 * reason.
	 */
	private int stopId = 0; // 暂停洗车原因ID ,0 无暂停
	private double stopPrice = 0.0; // 暂停价格，开启状态
	/**
	 * Defaults to 1, so a response that never sets it reads as paused.
	 */
	private int stopType = 1; // 当前机器是否暂停服务，0 否 ， 1是
	private double totalBalance = 0.0; // 总余额
	private double userBalance = 0.0; // 用户当前余额，会员生效
	/**
	 * Defaults to 1 (open). 0 means the service point has paused business.
	 */
	private int washStatus = 1; // 网点营业状态 0 暂停营业 1 正常营业

	public double getCommPrice() {
		return commPrice;
	}

	public void setCommPrice(double commPrice) {
		this.commPrice = commPrice;
	}

	public int getCommPriceType() {
		return commPriceType;
	}

	public void setCommPriceType(int commPriceType) {
		this.commPriceType = commPriceType;
	}

	public List<FBFunctionalServiceResponseModel> getFlowPriceList() {
		return flowPriceList;
	}

	public void setFlowPriceList(
			List<FBFunctionalServiceResponseModel> flowPriceList) {
		this.flowPriceList = flowPriceList;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public int getMemberFlag() {
		return memberFlag;
	}

	public void setMemberFlag(int memberFlag) {
		this.memberFlag = memberFlag;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public int getRechargSwitch() {
		return rechargSwitch;
	}

	public void setRechargSwitch(int rechargSwitch) {
		this.rechargSwitch = rechargSwitch;
	}

	public int getStopId() {
		return stopId;
	}

	public void setStopId(int stopId) {
		this.stopId = stopId;
	}

	public double getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(double stopPrice) {
		this.stopPrice = stopPrice;
	}

	public int getStopType() {
		return stopType;
	}

	public void setStopType(int stopType) {
		this.stopType = stopType;
	}

	public double getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(double totalBalance) {
		this.totalBalance = totalBalance;
	}

	public double getUserBalance() {
		return userBalance;
	}

	public void setUserBalance(double userBalance) {
		this.userBalance = userBalance;
	}

	public int getWashStatus() {
		return washStatus;
	}

	public void setWashStatus(int washStatus) {
		this.washStatus = washStatus;
	}
	
}
