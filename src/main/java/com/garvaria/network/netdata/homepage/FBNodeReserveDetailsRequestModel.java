/*
 * Request body for querying a node's booking availability on a set of dates, which are sent as
 * strings together with the node id.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

import java.util.List;

/** * 节点预约查询- 请求参数 */
public class FBNodeReserveDetailsRequestModel extends FBBaseRequestModel {

    /**
     * Null until set; the format of each date string is not checked here.
     */
    private List<String> appointDates = null; // 预约日期列表
    private int nodeId = 0; // 节点id

    public List<String> getAppointDates() {
        return appointDates;
    }

    public void setAppointDates(List<String> appointDates) {
        this.appointDates = appointDates;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }
}
