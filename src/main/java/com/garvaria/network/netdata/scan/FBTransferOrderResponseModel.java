/*
 * Data holder for a transfer order: membership status, service point, order price, order number,
 * transfer pictures, transfer status and member reduction, all with plain getters and setters. The
 * transfer status code decides how the amount to pay is read from orderPrice and userEnterprise,
 * but nothing in this class computes it.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;

/**
 * @ClassName: FBTransferOrderResponseModel
 * 
 * @Description: 线下重转订单类
 */
public class FBTransferOrderResponseModel extends FBBaseResponseModel {
	/**
	 * Defaults to 0 (not yet received), while haveStatus in FBServiceOrderDetailsResponseModel
	 * starts at 1.
	 */
	private int haveSta = 0;			//有无会员证  0 还没领取 1 有会员证  2无会员证
	private int nodeId = 0; 			// 网点ID
	private String nodeLocation = "";  // 网点位置
	private String nodeName = "";  // 网点名称
	private double orderPrice = 0.0; // 线下订单金额
	private String transferOrderId = ""; // 订单编号
	/**
	 * Null until set. Per the field comment, pictures are required in the traceable cases of
	 * transferSta.
	 */
	private ArrayList<String> transferPics = null ;	// 转款车图片(在可溯源情况下，必须上传)
	/**
	 * Starts at 0 (no transfer car). Codes 2 and 3 are the traceable cases and 4 the untraceable
	 * one.
	 */
	private int transferSta = 0 ; // 转款车状态 0 无转款车 1 无需转款 2可溯源，正常显示 3 可溯源，停车位错误 4 不可溯源
	/**
	 * Example for the case in the comment below: orderPrice 50.0 with a 10.0 damage fee leaves
	 * 40.0 to pay.
	 */
	private double userEnterprise = 0.0; // 用户会员减免折扣   转款车 2，停车位错误 ,显示此次金额
	// 转款车 1 ，不可溯源 ， 线下订单金额 - 车辆损坏处理费用 = 待支付

	public int getHaveSta() {
		return haveSta;
	}

	public void setHaveSta(int haveSta) {
		this.haveSta = haveSta;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeLocation() {
		return nodeLocation;
	}

	public void setNodeLocation(String nodeLocation) {
		this.nodeLocation = nodeLocation;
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

	public String getTransferOrderId() {
		return transferOrderId;
	}

	public void setTransferOrderId(String transferOrderId) {
		this.transferOrderId = transferOrderId;
	}

	public ArrayList<String> getTransferPics() {
		return transferPics;
	}

	public void setTransferPics(ArrayList<String> transferPics) {
		this.transferPics = transferPics;
	}

	public int getTransferSta() {
		return transferSta;
	}

	public void setTransferSta(int transferSta) {
		this.transferSta = transferSta;
	}

	public double getUserEnterprise() {
		return userEnterprise;
	}

	public void setUserEnterprise(double userEnterprise) {
		this.userEnterprise = userEnterprise;
	}

}
