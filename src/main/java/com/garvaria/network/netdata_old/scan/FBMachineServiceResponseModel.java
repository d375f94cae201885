/*
 * Response model holding a machine's id and name, node and service names, a service id, an order
 * id, a balance and clean price, integer state and flag fields, a package list, one coupon, a
 * coupon list with a separate count, and an enableType. It extends FBBaseResponseModel and adds
 * only getters and setters that store and return fields unchanged. Numeric fields start at zero
 * except enableType, the strings start empty, and the coupon and list fields start null.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.netdata_old.personaldata.FBRedEnvelopeDataInfo;
import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBMachineServiceResponseModel extends FBBaseResponseModel {
    private String machineId = "";
    /**
     * Starts null, as do packlist and couponlists, so callers must null-check them before reading
     * entries.
     */
    private FBRedEnvelopeDataInfo couponlistInfo = null;         //优惠券


    private String orderId = "";
    private int serviceID = 0;                                    //服务id
    private String nodeName = "";
    private double balance = 0.0;                                    //余额
    private String serviceName = "";
    /**
     * Held as float while balance is a double, so any arithmetic or comparison between the two
     * widens cleanprice to double first.
     */
    private float cleanprice = 0.0f;
    /**
     * An int code with no range check; any value the setter receives is kept as is.
     */
    private int machinestate = 0;                               //洗衣机状态
    private int ischeat = 0;                                      //是否是作弊机器
    private List<FBPacklistDataInfo> packlist = null;
    private String machineName = "";
    /**
     * Kept apart from couponlists and never computed from its size, so this count and the list
     * length can differ.
     */
    private int countcouponlist = 0;
    private ArrayList<FBRedEnvelopeDataInfo> couponlists = null;


    /**
     * Defaults to 2, unlike the enableType of each FBPacklistDataInfo entry, which defaults to 0,
     * so an unset response reads 2 here while any unset package in packlist reads 0.
     */
    private int enableType = 2;

    public int getCountcouponlist() {
        return countcouponlist;
    }

    public void setCountcouponlist(int countcouponlist) {
        this.countcouponlist = countcouponlist;
    }

    public ArrayList<FBRedEnvelopeDataInfo> getCouponlists() {
        return couponlists;
    }

    public void setCouponlists(ArrayList<FBRedEnvelopeDataInfo> couponlists) {
        this.couponlists = couponlists;
    }

    public List<FBPacklistDataInfo> getPacklist() {
        return packlist;
    }

    public void setPacklist(List<FBPacklistDataInfo> packlist) {
        this.packlist = packlist;
    }

    public int getServiceID() {
        return serviceID;
    }

    public void setServiceID(int serviceID) {
        this.serviceID = serviceID;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public float getCleanprice() {
        return cleanprice;
    }

    public void setCleanprice(float cleanprice) {
        this.cleanprice = cleanprice;
    }

    public int getMachinestate() {
        return machinestate;
    }

    public void setMachinestate(int machinestate) {
        this.machinestate = machinestate;
    }

    public int getIscheat() {
        return ischeat;
    }

    public void setIscheat(int ischeat) {
        this.ischeat = ischeat;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public FBRedEnvelopeDataInfo getCouponlistInfo() {
        return couponlistInfo;
    }

    public void setCouponlistInfo(FBRedEnvelopeDataInfo couponlistInfo) {
        this.couponlistInfo = couponlistInfo;
    }

    public int getEnableType() {
        return enableType;
    }

    public void setEnableType(int enableType) {
        this.enableType = enableType;
    }
}
