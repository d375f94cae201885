/*
 * Describes one entry in a nearby list: coordinates and distance as doubles, several integer
 * counts and codes, and text for name, location, ability and picture. Every field starts at 0 or
 * an empty string and is stored or returned unchanged, with no range checks.
 */
package com.garvaria.network.netdata_old.nearbynetwork;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 数据项
 */
public class FBNearbyNetworkData extends FBBaseResponseModel {

	/**
	 * lat and lng both default to 0, so an entry whose coordinates were never set reads as the
	 * point 0,0 rather than as missing.
	 */
	private double lat = 0;
	private double lng = 0;
	private String location = "";
	private int machineNums = 0;
	private String nodeAbility = "";
	/**
	 * Nothing here derives nodeDist from lat and lng; it holds only what the setter was given.
	 */
	private double nodeDist = 0;
	private int nodeID = 0;
	private String nodeName = "";
	private int nodeStatus = 0;
	private String picURL = "";
	/**
	 * waitPer, nodeStatus and nodeBookSta are plain ints with no bounds, so any value the setter
	 * receives is kept.
	 */
	private int waitPer = 0;
	private int nodeBookSta = 0;
	private int availableCoupons = 0;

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

	public double getNodeDist() {
		return nodeDist;
	}

	public void setNodeDist(double nodeDist) {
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

	public String getPicURL() {
		return picURL;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public int getWaitPer() {
		return waitPer;
	}

	public void setWaitPer(int waitPer) {
		this.waitPer = waitPer;
	}

	public int getNodeBookSta() {
		return nodeBookSta;
	}

	public void setNodeBookSta(int nodeBookSta) {
		this.nodeBookSta = nodeBookSta;
	}

	public int getAvailableCoupons() {
		return availableCoupons;
	}

	public void setAvailableCoupons(int availableCoupons) {
		this.availableCoupons = availableCoupons;
	}
}
