/*
 * Holds one coupon for display: codes for type, status, cleaning type and place level, text for
 * rules, dates and places, plus an expanded flag and styled place text for the view.
 * dataConversionVariable copies a subset of fields from the old coupon object. It also converts
 * the old area list into FBProvinceCityNodeInfoData nodes, each of which converts its own
 * districts, forming a province-to-district tree. The conversion does not touch cleanType,
 * countryTypeStr, isSpread, nodeString, nodeType, shareFlag, couponId, validDesc or getFlag, so
 * they keep their previous values, which on a new instance are the declared defaults.
 */
package com.garvaria.network.netdata.personaldata;

import android.text.SpannableString;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券信息对象
 */
public class FBRedEnvelopeDataInfo extends FBBaseResponseModel {

	private int cleanType = 1; //清洗车类型：1.全部 2.洗车 3.打蜡 4.镀膜 5.精洗内饰
	private String countryTypeStr = ""; //类型
	private String couponDesc = ""; //使用规则和说明
	private String couponName = ""; // 优惠券名称
	private int couponType = 1; // 优惠类型1：抵用券; 2:折扣券; 3:红包
	/**
	 * Read together with couponType: for a discount coupon it holds the rate rather than an
	 * amount.
	 */
	private double couponValue = 0; // 优惠值3：相应折扣率
	private String cycleDesc = ""; //使用周期说明(抵用券使用周期)
	private String deductibleDesc = ""; //抵扣说明(用这张抵用券洗车，享受最高2.6折的会员价)
	private double discountValue = 0; // 优惠值3：相应折扣率
	private String expireDate = ""; // xxx到期（抵用券到期时间）
	private int flowId = 1; // 优惠券流水号
	/**
	 * Conversion replaces the default 1 with the old object's status code.
	 */
	private int flowStatus = 1; // 优惠券流水状况: 1 ：未使用 2：已使用 3： 已过期
	private String getDate = ""; // 领取于xxx（领取时间）
	private String nodeName = ""; // 使用地点（使用地点）
	private String timeDesc = ""; //使用时间（使用时间）
	/**
	 * A boxed Boolean, so setSpread accepts null; getSpread returns whatever was last set,
	 * starting at false.
	 */
	private Boolean isSpread = false;  //是否展开
	private List<FBProvinceCityNodeInfoData> areaDesc = null;
	
	/**
	 * Never set by conversion; it stays null until setNodeString is called, so readers must handle
	 * null.
	 */
	private SpannableString nodeString = null; //使用地点nodeName 富文本
	private int nodeType = 1; //0：任意地点 1:省级:2:市级:3:区级
	private int shareFlag = 1; //1：表示不分享 0：分享 判断是不是分享的红包
	private int couponId = 1; //优惠券ID
	private String validDesc = ""; //优惠有效期 签收后xxx天/月/年内有效
	private int getFlag = 1; //1：表示不能再领取优惠券了 0：可以
	
	
	
	public int getCleanType() {
		return cleanType;
	}
	public void setCleanType(int cleanType) {
		this.cleanType = cleanType;
	}
	public String getCountryTypeStr() {
		return countryTypeStr;
	}
	public void setCountryTypeStr(String countryTypeStr) {
		this.countryTypeStr = countryTypeStr;
	}
	public String getCouponDesc() {
		return couponDesc;
	}
	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public int getCouponType() {
		return couponType;
	}
	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
	public double getCouponValue() {
		return couponValue;
	}
	public void setCouponValue(double couponValue) {
		this.couponValue = couponValue;
	}
	public String getCycleDesc() {
		return cycleDesc;
	}
	public void setCycleDesc(String cycleDesc) {
		this.cycleDesc = cycleDesc;
	}
	public String getDeductibleDesc() {
		return deductibleDesc;
	}
	public void setDeductibleDesc(String deductibleDesc) {
		this.deductibleDesc = deductibleDesc;
	}
	public double getDiscountValue() {
		return discountValue;
	}
	public void setDiscountValue(double discountValue) {
		this.discountValue = discountValue;
	}
	public String getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	public int getFlowId() {
		return flowId;
	}
	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}
	public int getFlowStatus() {
		return flowStatus;
	}
	public void setFlowStatus(int flowStatus) {
		this.flowStatus = flowStatus;
	}
	public String getGetDate() {
		return getDate;
	}
	public void setGetDate(String getDate) {
		this.getDate = getDate;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getTimeDesc() {
		return timeDesc;
	}
	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}
	public Boolean getSpread() {
		return isSpread;
	}
	public void setSpread(Boolean isSpread) {
		this.isSpread = isSpread;
	}
	public List<FBProvinceCityNodeInfoData> getAreaDesc() {
		return areaDesc;
	}
	public void setAreaDesc(List<FBProvinceCityNodeInfoData> areaDesc) {
		this.areaDesc = areaDesc;
	}
	public SpannableString getNodeString() {
		return nodeString;
	}
	public void setNodeString(SpannableString nodeString) {
		this.nodeString = nodeString;
	}
	public int getNodeType() {
		return nodeType;
	}
	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}
	public int getShareFlag() {
		return shareFlag;
	}
	public void setShareFlag(int shareFlag) {
		this.shareFlag = shareFlag;
	}
	public int getCouponId() {
		return couponId;
	}
	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}
	public String getValidDesc() {
		return validDesc;
	}
	public void setValidDesc(String validDesc) {
		this.validDesc = validDesc;
	}
	public int getGetFlag() {
		return getFlag;
	}
	public void setGetFlag(int getFlag) {
		this.getFlag = getFlag;
	}
	
	@Override
	public void dataConversionVariable(FBBaseResponseModel oldObject) {
		
		com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo oldRedEnvelopeDataInfo = 
				(com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo)oldObject;
		
		// A null old object leaves every field at its current value.
		if (oldRedEnvelopeDataInfo == null) {
			return;
		}
		
		this.couponDesc = oldRedEnvelopeDataInfo.getCouponDesc();
		this.couponName = oldRedEnvelopeDataInfo.getCouponName();
		this.couponType = oldRedEnvelopeDataInfo.getCouponType();
		this.couponValue = oldRedEnvelopeDataInfo.getCouponValue();
		// discountValue is not read separately from the old object. It gets the same couponValue,
		// so both fields are equal after conversion.
		this.discountValue = oldRedEnvelopeDataInfo.getCouponValue();
		
		this.cycleDesc = oldRedEnvelopeDataInfo.getCycleDesc();
		this.deductibleDesc = oldRedEnvelopeDataInfo.getDeductibleDesc();
		this.expireDate = oldRedEnvelopeDataInfo.getExpireDate();
		// The old object's ID becomes the flow id, and its status becomes the flow status.
		this.flowId = oldRedEnvelopeDataInfo.getID();
		this.flowStatus = oldRedEnvelopeDataInfo.getStatus();
		this.getDate = oldRedEnvelopeDataInfo.getGetDate();
		// nodeName is cleared to empty here, not copied from the old object.
		this.nodeName = "";
		this.timeDesc = oldRedEnvelopeDataInfo.getTimeDesc();
		
		// A fresh list is set after all the scalar copies and before the null check. A coupon with
		// no old area list therefore ends with an empty areaDesc rather than null.
		this.areaDesc = new ArrayList<FBProvinceCityNodeInfoData>();
		
		List<com.garvaria.network.netdata_old.personaldata.FBProvinceCityNodeInfoData> provinceCityNodeInfoDataList = oldRedEnvelopeDataInfo.getAreaDesc();
		if (provinceCityNodeInfoDataList == null) {
			return;
		}
		
		// Each old province node converts itself, including its district list, and the new nodes
		// keep the old order.
		for (com.garvaria.network.netdata_old.personaldata.FBProvinceCityNodeInfoData oldProvinceCityNodeInfoData : provinceCityNodeInfoDataList) {
			FBProvinceCityNodeInfoData provinceCityNodeInfoData = new FBProvinceCityNodeInfoData();
			provinceCityNodeInfoData.dataConversionVariable(oldProvinceCityNodeInfoData);
			this.areaDesc.add(provinceCityNodeInfoData);
		}
	}
}
