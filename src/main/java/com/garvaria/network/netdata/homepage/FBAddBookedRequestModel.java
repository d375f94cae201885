/*
 * Request body for creating a booking on a machine at a node. It only holds values, with defaults
 * of source 2, type 1, an empty machine id and node 0. A request sent without setting machineID
 * and nodeID therefore carries "" and 0 for them.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

/** * 新增预约请求参数实体 */
public class FBAddBookedRequestModel extends FBBaseRequestModel {

    private int appointSource = 2; // 预约方式
    private int appointType = 1; // 预约类型
    private String machineID = ""; // 机器编号
    private int nodeID = 0; // 节点id

    public int getAppointSource() {
        return appointSource;
    }

    public void setAppointSource(int appointSource) {
        this.appointSource = appointSource;
    }

    public int getAppointType() {
        return appointType;
    }

    public void setAppointType(int appointType) {
        this.appointType = appointType;
    }

    public String getMachineID() {
        return machineID;
    }

    public void setMachineID(String machineID) {
        this.machineID = machineID;
    }

    public int getNodeID() {
        return nodeID;
    }

    public void setNodeID(int nodeID) {
        this.nodeID = nodeID;
    }
}
