/*
 * Holds the details of one outlet: position, location text, booking and node status, distance,
 * opening hours, coupon, member, close and charge flags, and a closing window. Besides its
 * setters, dataConversionVariable can fill it from the matching model in the netdata_old package.
 * That conversion copies only thirteen of the twenty fields, and the old model exposes several of
 * them under different names.
 */
package com.garvaria.network.netdata.commonproblem;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBOutletsDetailsResponseModel extends FBBaseResponseModel {

    private String washId = "";
    /**
     * Latitude and longitude stay 0 when not set, which is a real coordinate and not a "missing"
     * marker.
     */
    private double lat = 0; //纬度
    private double lng = 0; //经度
    private String nodeLocation = "";
    /**
     * Flag-like ints here default to 1 and counts default to 0; no value meanings are defined in
     * this class.
     */
    private int nodeBookStatus = 1;
    /**
     * Whole-number distance; the unit is not stated here.
     */
    private int distance = 0;
    private int nodeId = 0;
    private String nodeName = "";
    private int nodeStatus = 0;
    private String shortNum = "";
    private int nodeAppiontNum = 0;       //门店预约数
    private String businessTime = "";    //营业时间
    private int availableCoupons = 1;    //可使用优惠券
    /**
     * Set only through its setter; dataConversionVariable leaves it unchanged.
     */
    private int employeeCoupons = 1;
    private int memberFlag = 1;
    private int serviceNums = 0;
    /**
     * closeFlag and the two closing-time strings come only from setters; the old-model conversion
     * never sets them.
     */
    private int closeFlag = 1;
    private String closeStaTime = "";
    private String closeEndTime = "";


    /**
     * Like closeFlag, set only through its setter and untouched by the conversion.
     */
    private int chargeFlag = 1;


    public String getWashId() {
        return washId;
    }

    public void setWashId(String washId) {
        this.washId = washId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getNodeLocation() {
        return nodeLocation;
    }

    public void setNodeLocation(String nodeLocation) {
        this.nodeLocation = nodeLocation;
    }

    public int getNodeBookStatus() {
        return nodeBookStatus;
    }

    public void setNodeBookStatus(int nodeBookStatus) {
        this.nodeBookStatus = nodeBookStatus;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public int getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(int nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public String getShortNum() {
        return shortNum;
    }

    public void setShortNum(String shortNum) {
        this.shortNum = shortNum;
    }

    public int getNodeAppiontNum() {
        return nodeAppiontNum;
    }

    public void setNodeAppiontNum(int nodeAppiontNum) {
        this.nodeAppiontNum = nodeAppiontNum;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public int getAvailableCoupons() {
        return availableCoupons;
    }

    public void setAvailableCoupons(int availableCoupons) {
        this.availableCoupons = availableCoupons;
    }

    public int getEmployeeCoupons() {
        return employeeCoupons;
    }

    public void setEmployeeCoupons(int employeeCoupons) {
        this.employeeCoupons = employeeCoupons;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    public int getCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(int closeFlag) {
        this.closeFlag = closeFlag;
    }

    public String getCloseStaTime() {
        return closeStaTime;
    }

    public void setCloseStaTime(String closeStaTime) {
        this.closeStaTime = closeStaTime;
    }

    public String getCloseEndTime() {
        return closeEndTime;
    }

    public void setCloseEndTime(String closeEndTime) {
        this.closeEndTime = closeEndTime;
    }

    public int getChargeFlag() {
        return chargeFlag;
    }

    public void setChargeFlag(int chargeFlag) {
        this.chargeFlag = chargeFlag;
    }

    public int getServiceNums() {
        return serviceNums;
    }

    public void setServiceNums(int serviceNums) {
        this.serviceNums = serviceNums;
    }

    /**
     * The argument must be an instance of the netdata_old FBOutletsDetailsResponseModel, or the
     * cast throws ClassCastException. A null argument passes the cast and leaves every field as it
     * was.
     */
    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {

        com.garvaria.network.netdata_old.commonproblem.FBOutletsDetailsResponseModel oldModel = (com.garvaria.network.netdata_old.commonproblem.FBOutletsDetailsResponseModel) model;

        if (oldModel == null) return;

        // Only thirteen fields are copied. employeeCoupons, memberFlag, serviceNums, closeFlag,
        // closeStaTime, closeEndTime and chargeFlag keep their current values, which are the
        // defaults on a new instance.
        this.washId = oldModel.getWashId();
        this.lat = oldModel.getLat();
        this.lng = oldModel.getLng();
        // The old getters use other names: getLocation fills nodeLocation, getNodeBookSta fills
        // nodeBookStatus, getNodeDist fills distance and getNodeID fills nodeId.
        this.nodeLocation = oldModel.getLocation();
        this.nodeBookStatus = oldModel.getNodeBookSta();
        this.distance = oldModel.getNodeDist();
        this.nodeId = oldModel.getNodeID();
        this.nodeName = oldModel.getNodeName();
        this.nodeStatus = oldModel.getNodeStatus();
        this.shortNum = oldModel.getShortNum();
        // The old wait count is stored as the appointment count.
        this.nodeAppiontNum = oldModel.getWaitPer();
        this.businessTime = oldModel.getBusinessTime();
        this.availableCoupons = oldModel.getAvailableCoupons();

    }
}
