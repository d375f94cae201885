/*
 * Describes one nearby network point: its position, address, booking flags, coupon counts, closing
 * window and related counts. Most int flags default to 1 and the distance defaults to 1, so an
 * unfilled instance reads with those values. dataConversionVariable fills the point from the
 * old-format point, and the list, map and paged responses call it for each old entry. Fields the
 * old record does not supply keep their defaults.
 */
package com.garvaria.network.netdata.nearbynetwork;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBNearbyNetworkData extends FBBaseResponseModel {

	/*纬度*/
	private double lat = 0;
	/*经度*/
	private double lng = 0;
	/*地址*/
	private String nodeLocation = "";
	/*是否可以预约，1，可以预约  0, 不可预约*/
	private int appiontFull = 1;
	/*网点预约状态，1，不可预约  0, 可以预约*/
	private int appiontStatus = 1;
	/*可使用团购券数量, 大于1，则可用  0, 不可用*/
	private int availableCoupons = 1;
	/*平台超市地址*/
	private String cabinetAddr = "";
	/*平台超市纬度*/
	private double cabinetLat = 0;
	/*平台超市经度*/
	private double cabinetLng = 0;
	/*当日预约状态，1, 可以预约  0, 不可以*/
	private int dayAppiont = 1;

	/*与使用者的距离*/
	private double distance = 1;
	/*派使用状态, 1,可用   0,不可用*/
	private int employeeCoupons = 1;
	/*标记网点是否支持会员免费, 1, 免费  0, 不免费*/
	private int memberFlag = 1;
	
	/*网点分类*/
	private String nodeAbility = "";
	/*在网点取餐需要等待的份数*/
	private int nodeAppiontNum = 1;
	/*在网点可预约的最大份数*/
	private int maxAppiontNum = 1;
	/*洗衣店Node ID*/
	private int nodeId = 0;
	/*洗衣店名称*/
	private String nodeName = "";
	/*洗衣店目前是否可以使用的状态, 1, 可用  0, 不可用*/
	private int nodeStatus = 1;
	/*网点图片*/
	private String picUrl = "";
	/*洗衣机数量*/
	private int machineNums = 0;
	/*洗衣券补贴状态, 0, 不可使用    1, 可以使用*/
	private int subsidySta = 1;	
	/*最近一次预约是否是快速取衣（true快速取衣，false预约取衣，null则未预约）*/
	private Boolean recentReserveBool = false;
	
	//是否可以关闭,1为开启,0为关闭
	private int closeFlag = 1;
	//关闭的开始时间
	private String closeStaTime = "";	
	//关闭的结束时间
	private String closeEndTime =  "";
	
	//最近返回的nodeid的活动是否支持充值,1 可用	0不可用
	private int chargeFlag=1;
	
	
	/**
	 * Coordinates of the point itself; the cabinet coordinates further down are kept separately
	 * and are not filled by conversion.
	 */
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
	public int getMachineNums() {
		return machineNums;
	}
	public void setMachineNums(int machineNums) {
		this.machineNums = machineNums;
	}
	public String getNodeAbility() {
		return nodeAbility;
	}
	public void setNodeAbility(String nodeAbility) {
		this.nodeAbility = nodeAbility;
	}
	/**
	 * Defaults to 1, not 0, so a point that was never filled or converted reports a distance of 1.
	 */
	public double getDistance() {
		return distance;
	}
	public void setDistance(double distance) {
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
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public int getNodeAppiontNum() {
		return nodeAppiontNum;
	}
	public void setNodeAppiontNum(int nodeAppiontNum) {
		this.nodeAppiontNum = nodeAppiontNum;
	}
	public int getAppiontStatus() {
		return appiontStatus;
	}
	public void setAppiontStatus(int appiontStatus) {
		this.appiontStatus = appiontStatus;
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
	/**
	 * appiontFull, dayAppiont, maxAppiontNum, memberFlag, employeeCoupons, subsidySta, closeFlag
	 * and chargeFlag change only through their setters; conversion leaves each of them at 1.
	 */
	public int getAppiontFull() {
		return appiontFull;
	}
	public void setAppiontFull(int appiontFull) {
		this.appiontFull = appiontFull;
	}
	public String getCabinetAddr() {
		return cabinetAddr;
	}
	public void setCabinetAddr(String cabinetAddr) {
		this.cabinetAddr = cabinetAddr;
	}
	public double getCabinetLat() {
		return cabinetLat;
	}
	public void setCabinetLat(double cabinetLat) {
		this.cabinetLat = cabinetLat;
	}
	public double getCabinetLng() {
		return cabinetLng;
	}
	public void setCabinetLng(double cabinetLng) {
		this.cabinetLng = cabinetLng;
	}
	public int getDayAppiont() {
		return dayAppiont;
	}
	public void setDayAppiont(int dayAppiont) {
		this.dayAppiont = dayAppiont;
	}
	public int getSubsidySta() {
		return subsidySta;
	}
	public void setSubsidySta(int subsidySta) {
		this.subsidySta = subsidySta;
	}
	public int getCloseFlag() {
		return closeFlag;
	}
	public void setCloseFlag(int closeFlag) {
		this.closeFlag = closeFlag;
	}
	/**
	 * The closing start and end times are plain strings, empty by default; no parsing or ordering
	 * check is done here.
	 */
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
	/**
	 * A boxed Boolean that defaults to false but may be set to null, so callers unboxing it must
	 * check for null first.
	 */
	public Boolean getRecentReserveBool() {
		return recentReserveBool;
	}
	public void setRecentReserveBool(Boolean recentReserveBool) {
		this.recentReserveBool = recentReserveBool;
	}
	public int getMaxAppiontNum() {
		return maxAppiontNum;
	}
	public void setMaxAppiontNum(int maxAppiontNum) {
		this.maxAppiontNum = maxAppiontNum;
	}
	
	/**
	 * Casts to the old-format point, so any other type throws ClassCastException. A null argument
	 * passes the cast and returns at once, leaving every field at its prior value. A list
	 * conversion that meets a null old element therefore adds a point holding all defaults.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel data) {
		com.garvaria.network.netdata_old.nearbynetwork.FBNearbyNetworkData oldData = (com.garvaria.network.netdata_old.nearbynetwork.FBNearbyNetworkData) data;
		if (oldData == null) {
			return;
		}
		// Copies 13 values in one pass, and the names differ between formats: location becomes
		// nodeLocation, nodeDist becomes distance, waitPer becomes nodeAppiontNum, nodeBookSta
		// becomes appiontStatus, and picURL becomes picUrl.
		this.lat = oldData.getLat();
		this.lng = oldData.getLng();
		this.nodeLocation = oldData.getLocation();
		this.machineNums = oldData.getMachineNums();
		this.nodeAbility = oldData.getNodeAbility();
		this.distance = oldData.getNodeDist();
		this.nodeId = oldData.getNodeID();
		this.nodeName = oldData.getNodeName();
		this.nodeStatus = oldData.getNodeStatus();
		this.picUrl = oldData.getPicURL();
		this.nodeAppiontNum = oldData.getWaitPer();
		this.appiontStatus = oldData.getNodeBookSta();
		this.availableCoupons = oldData.getAvailableCoupons();
	}
	
}
