/*
 * Describes one outlet on the map: its position, machine count, distance, id, status, booking
 * state and group-buy flag. FBMapNodesResponseModel holds a list of these plus one nearest outlet.
 * The defaults apply to any field that a response leaves unset.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBMapNodesInfoResponseModel extends FBBaseResponseModel{
    /**
     * Latitude and longitude both start at 0.0, so an outlet with no position set reads as the
     * point 0,0.
     */
    private double lat = 0.0;//网点纬度
    private double lng = 0.0;//网点经度
    private int machineNums = 0;//设备总数,包括洗衣和烘干
    private double nodeDist = 0.0;//网点间距离
    private int nodeID = 0;//网点id
    private int nodeStatus = 1;//网点状态
    /**
     * Starts at 3, and the status starts at 1. These codes are stored as given, with no range
     * checks here.
     */
    private int nodeBookSta = 3;//网点预定状态
    private int availableCoupons = 1;//是否有网点团购（0没有，1有）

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

    public int getMachineNums() {
        return machineNums;
    }

    public void setMachineNums(int machineNums) {
        this.machineNums = machineNums;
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

    public int getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(int nodeStatus) {
        this.nodeStatus = nodeStatus;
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
