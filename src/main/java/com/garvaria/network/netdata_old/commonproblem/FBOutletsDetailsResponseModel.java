/*
 * Response model describing one node by name, id, status, position and assorted counters, each
 * held in its own field with a plain getter and setter and no derived values. Strings start empty
 * and numbers start at 0.
 */
package com.garvaria.network.netdata_old.commonproblem;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBOutletsDetailsResponseModel extends FBBaseResponseModel {

	private String washId = "";
	/**
	 * lat and lng are doubles defaulting to 0, so an unfilled model reports the point 0,0 rather
	 * than no position.
	 */
	private double lat = 0;
	private double lng = 0;
	private String location = "";
	private int nodeBookSta = 0;
	/**
	 * nodeDist is an int, so a fractional value has to be converted before setNodeDist can take
	 * it.
	 */
	private int nodeDist = 0;
	/**
	 * nodeID is an int while washId is a string, so the two identifiers cannot be compared
	 * directly.
	 */
	private int nodeID = 0;
	private String nodeName = "";
	private int nodeStatus = 0;
	private String shortNum = "";
	private int waitPer = 0;
	/**
	 * businessTime is a raw string with no parsing or format check here.
	 */
	private String businessTime = "";
	private int availableCoupons = 0;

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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getNodeBookSta() {
		return nodeBookSta;
	}

	public void setNodeBookSta(int nodeBookSta) {
		this.nodeBookSta = nodeBookSta;
	}

	public int getNodeDist() {
		return nodeDist;
	}

	public void setNodeDist(int nodeDist) {
		this.nodeDist = nodeDist;
	}

	public int getNodeID() {
		return nodeID;
	}

	public void setNodeID(int nodeID) {
		this.nodeID = nodeID;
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

	public int getWaitPer() {
		return waitPer;
	}

	public void setWaitPer(int waitPer) {
		this.waitPer = waitPer;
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
}
