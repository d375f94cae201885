/*
 * Plain data holder for car-wash order details: car, service point, membership, prices, payment
 * state and parking descriptions. Each value has a getter and setter with no logic between them.
 * The status fields are integer codes whose meanings are noted beside each field. Both picture
 * lists start as null rather than empty, so readers must check for null before iterating.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;

/**
 * @ClassName: FBServiceOrderDetailsResponseModel
 * 
 * @Description: 洗车详情类
 */
public class FBServiceOrderDetailsResponseModel extends FBBaseResponseModel {
	private String appiontTime = "" ; // 预约时间（洗车已预约才显示）
	private String carBrand = "" ; // 车型
	private String carBrandId = "" ; // 车型ID
	private String carNo = "" ; // 车牌后四位
	/**
	 * Defaults to 1, so a response that never sets it reads as holding a member wash pass.
	 */
	private int haveStatus = 1 ; // 1 有会员洗车证 ，2 无会员洗车证
	private double memberDiscount = 0.0 ; // 会员折扣（有会员生效)
	private String nodeName = "" ; // 网点名称
	/**
	 * Starts at 1 (in progress). Per the userSaveCarPath comment, uploading a parking description
	 * moves the order to 4.
	 */
	private int orderCase = 1 ; // 订单状态 1 洗车进行中 2 洗车中断 3 洗车结束（洗车中）4 洗车结束（支付中）5 洗车完成
	/**
	 * Example for the pay rule noted under orderStatus: unpaid with orderDiscount 30.0 and
	 * memberDiscount 5.0 shows orderUserPay 25.0. This class only stores the value and never
	 * computes it.
	 */
	private double orderDiscount = 0.0 ; // 洗车程序价格（用户实际线下支付）
	private int orderStatus = 0 ;  // 洗车订单支付状态 0 洗车未支付  1 洗车已支付
	// 未支付时实时计算 ，orderDiscount -  memberDiscount  已支付时直接支付金额
	private double orderUserPay = 0.0 ;  
	private String staffSaveCarPath = "" ; // 洗车工人填写车子停放说明
	/**
	 * Null until set. The setter keeps the caller's list reference without copying, so later
	 * changes to that list show here.
	 */
	private ArrayList<String> staffSaveCarPics = null ; // 洗车工人填写车子停放照片(至少一张)
	private String userSaveCarPath = "" ; // 用户填写车子停放说明（用户上传车子停放说明后，订单状态变为4）
	private ArrayList<String> userSaveCarPics = null ; // 用户填写车子停放说明照片(至少一张)
	/**
	 * A free-text label rather than a numeric code. The field comment lists the two values
	 * expected.
	 */
	private String packageName = ""; // 洗车订单类型 "洗车" 或者 "黑金卡"
	/**
	 * An integer, while carBrandId is held as a string.
	 */
	private int nodeId = 0 ; // 网点ID
	/**
	 * Defaults to 1, as does bindSta in FBUserBindCarResponseModel.
	 */
	private int bindSta = 1 ; // 绑定车牌状态

	public String getAppiontTime() {
		return appiontTime;
	}

	public void setAppiontTime(String appiontTime) {
		this.appiontTime = appiontTime;
	}

	public String getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(String carBrand) {
		this.carBrand = carBrand;
	}

	public String getCarBrandId() {
		return carBrandId;
	}

	public void setCarBrandId(String carBrandId) {
		this.carBrandId = carBrandId;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	
	public int getHaveStatus() {
		return haveStatus;
	}

	public void setHaveStatus(int haveStatus) {
		this.haveStatus = haveStatus;
	}

	public double getMemberDiscount() {
		return memberDiscount;
	}

	public void setMemberDiscount(double memberDiscount) {
		this.memberDiscount = memberDiscount;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public int getOrderCase() {
		return orderCase;
	}

	public void setOrderCase(int orderCase) {
		this.orderCase = orderCase;
	}

	public double getOrderDiscount() {
		return orderDiscount;
	}

	public void setOrderDiscount(double orderDiscount) {
		this.orderDiscount = orderDiscount;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public double getOrderUserPay() {
		return orderUserPay;
	}

	public void setOrderUserPay(double orderUserPay) {
		this.orderUserPay = orderUserPay;
	}

	public String getStaffSaveCarPath() {
		return staffSaveCarPath;
	}

	public void setStaffSaveCarPath(String staffSaveCarPath) {
		this.staffSaveCarPath = staffSaveCarPath;
	}

	/**
	 * Returns the stored list itself or null; no copy is made.
	 */
	public ArrayList<String> getStaffSaveCarPics() {
		return staffSaveCarPics;
	}

	public void setStaffSaveCarPics(ArrayList<String> staffSaveCarPics) {
		this.staffSaveCarPics = staffSaveCarPics;
	}

	public String getUserSaveCarPath() {
		return userSaveCarPath;
	}

	public void setUserSaveCarPath(String userSaveCarPath) {
		this.userSaveCarPath = userSaveCarPath;
	}

	/**
	 * Same as getStaffSaveCarPics: returns the stored list or null.
	 */
	public ArrayList<String> getUserSaveCarPics() {
		return userSaveCarPics;
	}

	public void setUserSaveCarPics(ArrayList<String> userSaveCarPics) {
		this.userSaveCarPics = userSaveCarPics;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getBindSta() {
		return bindSta;
	}

	public void setBindSta(int bindSta) {
		this.bindSta = bindSta;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}
	
}
