/*
 * Reservation state for one node: its id, name and picture URL, plus two lists of
 * FBReserveStateDataInfo.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBReserveStateResponseModel extends FBBaseResponseModel {

    /**
     * Both lists share one item type but are kept apart; each starts as null, so an unset list
     * must be checked before it is iterated.
     */
    private List<FBReserveStateDataInfo> packageList = null;
    /**
     * Filled on its own, separately from packageList; neither list is derived from the other in
     * this class.
     */
    private List<FBReserveStateDataInfo> respRecords = null;
    private String nodeName = "";
    /**
     * Text as received; nothing here loads or checks it.
     */
    private String picUrl = "";
    /**
     * Same int type as FBOutletsDetailsRequestModel's nodeId, so this node can be requested in
     * detail.
     */
    private int nodeId = 0;

    public List<FBReserveStateDataInfo> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<FBReserveStateDataInfo> packageList) {
        this.packageList = packageList;
    }

    public List<FBReserveStateDataInfo> getRespRecords() {
        return respRecords;
    }

    public void setRespRecords(List<FBReserveStateDataInfo> respRecords) {
        this.respRecords = respRecords;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }
}
