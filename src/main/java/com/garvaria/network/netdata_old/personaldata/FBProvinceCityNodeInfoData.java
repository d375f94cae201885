/*
 * Describes one area node: a province name, a nodeType marking province or city, and the list of
 * city entries under it. It is the element type of the areaDesc list in FBRedEnvelopeDataInfo.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 城市的节点数据
 *
 */
public class FBProvinceCityNodeInfoData extends FBBaseResponseModel {

    // 用于区域的数据显示
    private List<FBAreaNodeInfoData> distNameRecords = null;
    // 一级节点的显示
    private String proName = ""; // 可用省份
    // 节点类型 1 - 省份 2- 市
    private int nodeType = 1;

    /**
     * Null until set; nodeType defaults to 1, the province level, and nothing ties its value to
     * whether the city list is filled.
     */
    public List<FBAreaNodeInfoData> getDistNameRecords() {
        return distNameRecords;
    }

    public void setDistNameRecords(List<FBAreaNodeInfoData> distNameRecords) {
        this.distNameRecords = distNameRecords;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }
}
