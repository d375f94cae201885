/*
 * Holds one coupon for display: its number, name, type, value, expiry and validity text, usage
 * descriptions and the areas where it applies. Besides the coupon data it keeps the isSpread flag
 * for an expanded description and a SpannableString, an Android styled text type, that is filled
 * only through its setter. Each area entry is an FBProvinceCityNodeInfoData with its own city
 * list, so the areas form a two-level province and city tree.
 */
package com.garvaria.network.netdata_old.personaldata;

import android.text.SpannableString;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * Title: FBRedEnvelopeDataInfo
 * Description:
 * 红包中的数据信息
 *
 */
public class FBRedEnvelopeDataInfo extends FBBaseResponseModel {

    // 优惠券编号
    private int ID = 0;
    // 优惠券名称
    private String couponName = "";
    // 优惠券类型 标识优惠券类型（1按金额2按比例）
    private int couponType = 0;
    // 优惠券面值 面值折扣（元为单位）
    private double couponValue = 0.0d;
    // 过期时间 8-27 17:44
    private String expireDate = "";
    // 有效期描述 正数表示n天有效期，补充说明：如果该字段为-1：说明优惠券的有效期到会员失效
    private String getDate = "";
    // 优惠券描述
    private String couponDesc = "";
    // 面额描述 满100减2
    private String deductibleDesc = "";
    // 周期描述 周五，周六，周日可用
    private String cycleDesc = "";
    // 限制时间段描述 9:00-12:00，14:00-17:00可用
    private String timeDesc = "";
    // 是否展开描述
    private Boolean isSpread = false;
    // 可用区域描述
    private List<FBProvinceCityNodeInfoData> areaDesc;
    // 节点类型 1-省份 2 市
    private int nodeType = 1;

    /**
     * Has no default and stays null until setNodeString is called; nothing in this class builds it
     * from areaDesc.
     */
    private SpannableString nodeString;

    // 获得优惠券编号
    public int getID() {
        return ID;
    }

    // 设置优惠券编号
    public void setID(int ID) {
        this.ID = ID;
    }

    // 获取优惠券名字
    public String getCouponName() {
        return couponName;
    }

    // 设置优惠券名字
    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    // 获取优惠券类型
    public int getCouponType() {
        return couponType;
    }

    // 设置优惠券类型
    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    // 获取优惠券面值
    public double getCouponValue() {
        // The meaning of couponValue depends on couponType: per the field comments, type 1 is an
        // amount in yuan and type 2 a ratio, and the class does not check that the two agree.
        return couponValue;
    }

    // 设置优惠券面值
    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

    // 获得过期时间
    public String getExpireDate() {
        return expireDate;
    }

    // 设置过期时间
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    // 获得有效期天数
    public String getGetDate() {
        // getDate is a String even though it holds a day count or -1, so callers parse it before
        // comparing it as a number.
        return getDate;
    }

    // 设置有效期天数
    public void setGetDate(String getDate) {
        this.getDate = getDate;
    }

    // 获得优惠券描述
    public String getCouponDesc() {
        return couponDesc;
    }

    // 设置优惠券描述
    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    // 获得面额描述
    public String getDeductibleDesc() {
        return deductibleDesc;
    }

    // 设置面额描述
    public void setDeductibleDesc(String deductibleDesc) {
        this.deductibleDesc = deductibleDesc;
    }

    // 获得周期描述
    public String getCycleDesc() {
        return cycleDesc;
    }

    // 设置周期描述
    public void setCycleDesc(String cycleDesc) {
        this.cycleDesc = cycleDesc;
    }

    // 获取时间描述
    public String getTimeDesc() {
        return timeDesc;
    }

    // 设置时间描述
    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    // 获得展开描述
    public Boolean getSpread() {
        // isSpread is a boxed Boolean that starts as false; if null is passed to setSpread,
        // unboxing it in a condition throws a NullPointerException.
        return isSpread;
    }

    // 设置展开描述
    public void setSpread(Boolean spread) {
        isSpread = spread;
    }

    // 获取区域描述
    public List<FBProvinceCityNodeInfoData> getAreaDesc() {
        // areaDesc has no initializer, so it is null until set.
        return areaDesc;
    }

    // 设置区域描述
    public void setAreaDesc(List<FBProvinceCityNodeInfoData> areaDesc) {
        this.areaDesc = areaDesc;
    }

    // 获取节点类型
    public int getNodeType() {
        // This nodeType is separate from the nodeType in each area entry, and nothing keeps the
        // two in step.
        return nodeType;
    }

    // 设置节点类型
    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public SpannableString getNodeString() {
        return nodeString;
    }

    public void setNodeString(SpannableString nodeString) {
        this.nodeString = nodeString;
    }
}
