/*
 * Holds the parameters of an advertising statistics request: the ad and slot ids, the count type
 * and source, a city name and the user id. Each field has a default, so a field that is never set
 * still carries a value.
 */
package com.garvaria.network.netdata.advertising;

import com.garvaria.manage.login.UserSession;
import com.garvaria.network.request.FBBaseRequestModel;

public class FBAdvertisingStatisticsRequestModel extends FBBaseRequestModel {

    private int adId = 0;
    private int countType = 1; // 统计1-点击，2-下单，3-打开
    private int slotId = 1;
    /**
     * Empty string by default, not null.
     */
    private String cityName = "";
    private int countSource = 5;//统计来源 1-服务列表页，2-订单列表页，3-服务详情页，4-订单详情页，5-APP启动页
    /**
     * Read from UserSession once, when the instance is built, so the id stays as it was at
     * creation unless setUid is called.
     */
    private int uid = UserSession.getInstance().getUserId();
    public FBAdvertisingStatisticsRequestModel(){}


    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getCountType() {
        return countType;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCountSource() {
        return countSource;
    }

    public void setCountSource(int countSource) {
        this.countSource = countSource;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
