/*
 * Describes one machine at an outlet: its id, its status code, its short code and the number of
 * people waiting.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBNetworkDetailsDataInfo extends FBBaseResponseModel{
    /**
     * Both string fields start empty and both int fields start at 0, so an unfilled entry reads as
     * machine status 0 with nobody waiting.
     */
    private String machineID = "";//机器id
    private int machineSta = 0;//机器状态
    private String shortNumber = "";//机器短码
    private int waitPer = 0;//等待人数

    public String getMachineID() {
        return machineID;
    }

    public void setMachineID(String machineID) {
        this.machineID = machineID;
    }

    public int getMachineSta() {
        return machineSta;
    }

    public void setMachineSta(int machineSta) {
        this.machineSta = machineSta;
    }

    public String getShortNumber() {
        return shortNumber;
    }

    public void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    public int getWaitPer() {
        return waitPer;
    }

    public void setWaitPer(int waitPer) {
        this.waitPer = waitPer;
    }
}
