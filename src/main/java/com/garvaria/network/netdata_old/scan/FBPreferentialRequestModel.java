/*
 * Request model with a long packID, a String promocode, a String machineID and an int userid, all
 * starting at zero or empty.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBPreferentialRequestModel extends FBBaseRequestModel {
    /**
     * Declared long, while FBPacklistDataInfo.packageID is an int, so an int package id widens
     * into this setter with no cast.
     */
    private long packID = 0;
    private String promocode = "";
    private String machineID = "";
    private int userid = 0;


    public long getPackID() {
        return packID;
    }

    public void setPackID(long packID) {
        this.packID = packID;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public String getMachineID() {
        return machineID;
    }

    public void setMachineID(String machineID) {
        this.machineID = machineID;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
