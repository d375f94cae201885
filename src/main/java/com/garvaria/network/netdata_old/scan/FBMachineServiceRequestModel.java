/*
 * Request model that extends FBBaseRequestModel with one String field, machineid, which starts as
 * an empty string.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBMachineServiceRequestModel extends FBBaseRequestModel {
    private String machineid = "";

    public String getMachineid() {
        return machineid;
    }

    public void setMachineid(String machineid) {
        this.machineid = machineid;
    }
}
