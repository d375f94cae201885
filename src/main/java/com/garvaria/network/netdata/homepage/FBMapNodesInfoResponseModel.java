/*
 * Describes one map node: coordinates, machine count, distance from the current position, id,
 * status, booking state, coupon display mode and store type. Values arrive either through the
 * setters or through dataConversionVariable, which copies from the same-named netdata_old model.
 * FBMapNodesResponseModel builds both its nearest node and each list entry this way.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

/** * 地图节点列表数据响应信息 */
public class FBMapNodesInfoResponseModel extends FBBaseResponseModel {

    private double lat = 0; // 纬度
    private double lng = 0; // 经度
    private int machineNum = 0; // 机器真实总数
    private double nodeDist = 0; // 当前经纬度距离节点的距离
    private int nodeId = 0; // 节点id
    private int nodeStatus = 1; // 节点状态
    private int nodeBookStatus = 3; // 节点预约/洗衣状态
    private int availableCoupons = 1; // 是否展示优惠券:1，不展示；2，展示,但是没有可用的优惠券，灰色显示；3，展示，有可用的优惠券。点击则弹出优惠券列表页面。
    private int storeFlag = 1; // 门店类型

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

    public int getMachineNum() {
        return machineNum;
    }

    public void setMachineNum(int machineNum) {
        this.machineNum = machineNum;
    }

    public double getNodeDist() {
        return nodeDist;
    }

    public void setNodeDist(double nodeDist) {
        this.nodeDist = nodeDist;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(int nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public int getNodeBookStatus() {
        return nodeBookStatus;
    }

    public void setNodeBookStatus(int nodeBookStatus) {
        this.nodeBookStatus = nodeBookStatus;
    }

    public int getAvailableCoupons() {
        return availableCoupons;
    }

    public void setAvailableCoupons(int availableCoupons) {
        this.availableCoupons = availableCoupons;
    }

    public int getStoreFlag() {
        return storeFlag;
    }

    public void setStoreFlag(int storeFlag) {
        this.storeFlag = storeFlag;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel baseResponseModel) {
        // A null argument casts to null and returns below; any other type throws
        // ClassCastException at this cast.
        com.garvaria.network.netdata_old.homepage.FBMapNodesInfoResponseModel model =
                (com.garvaria.network.netdata_old.homepage.FBMapNodesInfoResponseModel)
                        baseResponseModel;
        // Null input leaves every field as it was, so a fresh instance keeps its defaults
        // (nodeStatus 1, nodeBookStatus 3, availableCoupons 1).
        if (model == null) {
            return;
        }
        this.lat = model.getLat();
        this.lng = model.getLng();
        // The source getters use other names (getMachineNums, getNodeID, getNodeBookSta), so a
        // rename on either side must keep this mapping.
        this.machineNum = model.getMachineNums();
        this.nodeDist = model.getNodeDist();
        this.nodeId = model.getNodeID();
        this.nodeStatus = model.getNodeStatus();
        this.nodeBookStatus = model.getNodeBookSta();
        // storeFlag is not assigned in this method, so after conversion it keeps its current
        // value, which is 1 for a new instance.
        this.availableCoupons = model.getAvailableCoupons();
    }
}
