/*
 * Request naming a washing machine under two field spellings, machineId and machineid.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBMachineServiceRequestModel extends FBBaseRequestModel {

    private String machineId = "";
    private String machineid = "";

    public String getMachineId() {
        return machineId;
    }

    /**
     * Keeps both spellings equal; calling setMachineid afterwards changes only the lower-case one.
     */
    public void setMachineId(String machineId) {
        this.machineId = machineId;
        this.machineid = machineId;
    }

    public String getMachineid() {
        return machineid;
    }

    public void setMachineid(String machineid) {
        this.machineid = machineid;
    }
}
