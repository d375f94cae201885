package com.garvaria.network.netdata.login;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * NEWS登录参数
 */
public class FBNewsLoginRequest extends FBBaseRequestModel {

    //柜机Id
    private String machineid="";
    //订单号
    private String orderdate="";
    //用户Id
    private String userid="";
    //服务时长 格式：h.mm
    private String serviceTime="";
    //服务金额 格式：0.00 精度00.00
    private String orderprice="";

    /**
     * 获取柜机Id
     * @return 柜机Id
     */
    public String getMachineid(){
        // All five fields default to empty strings and are sent as given; no formatting happens
        // here.
        return this.machineid;
    }

    /**
     * 设置柜机Id
     * @param machineid 柜机Id
     */
    public void setMachineid(String machineid){
        this.machineid=machineid;
    }

    /**
     * 获取 订单号
     * @return 订单号
     */
    public String getOrderdate(){
        return this.orderdate;
    }

    /**
     * 设置 订单号
     * @param orderdate 订单号
     */
    public void setOrderdate(String orderdate){
        this.orderdate=orderdate;
    }

    /**
     * 获取用户Id
     * @return 用户Id
     */
    public String getUserid(){
        return this.userid;
    }

    /**
     * 设置用户Id
     * @param userid 用户Id
     */
    public void setUserid(String userid){
        this.userid=userid;
    }

    /**
     * 获取服务时长 格式：h.mm
     * @return 服务时长 格式：h.mm
     */
    public String getServiceTime(){
        return this.serviceTime;
    }

    /**
     * 设置服务时长 格式：h.mm
     * @param serviceTime 服务时长 格式：h.mm
     */
    public void setServiceTime(String serviceTime){
        // Stored unchecked. In h.mm, 1 hour 30 minutes is "1.30", not "1.5".
        this.serviceTime=serviceTime;
    }

    /**
     * 服务金额 格式：0.00 精度00.00
     * @return 服务金额 格式：0.00 精度00.00
     */
    public String getOrderprice(){
        return this.orderprice;
    }

    /**
     * 服务金额 格式：0.00 精度00.00
     * @param orderprice 服务金额 格式：0.00 精度00.00
     */
    public void setOrderprice(String orderprice){
        // Stored unchecked. Twelve and a half is sent as "12.50", with two decimals.
        this.orderprice=orderprice;
    }


}
