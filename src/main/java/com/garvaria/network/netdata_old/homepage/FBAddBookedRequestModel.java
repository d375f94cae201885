/*
 * Request to add a booking for one machine at an outlet. The source and type carry fixed defaults
 * of 2 and 1, while the machine and outlet have to be set by the caller.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBAddBookedRequestModel extends FBBaseRequestModel{
    private int appointSource = 2;//预约来源编号
    private int appointType = 1;//预约类型
    /**
     * Starts empty rather than null, so getMachineID returns "" until set.
     */
    private String machineID = "";//设备号
    private int nodeID = 0;//网点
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
