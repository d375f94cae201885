/*
 * Request carrying a machine id, order date, user id, service time and order price. All of them
 * are held as strings that start empty. Nothing here converts or validates them, so each value is
 * stored exactly as the caller formats it.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBNewsLoginRequest  extends FBBaseRequestModel{

    private String machineid = "";
    private String orderdate = "";
    private String userid = "";
    private String serviceTime = "";
    /**
     * The price is kept as text, so any numeric formatting is left to the caller.
     */
    private String orderprice = "";

    public String getMachineid() {
        return machineid;
    }

    public void setMachineid(String machineid) {
        this.machineid = machineid;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }
}
