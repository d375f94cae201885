/*
 * Carries one ad statistics report: which ad, in which slot, whether it was shown or clicked, from
 * which source, city and user. Every field starts with a default, so a caller only has to set what
 * differs.
 */
package com.garvaria.network.netdata_old.advertising;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBAdvertisingStatisticsRequestModel extends FBBaseRequestModel {
    private int adId = 0;//广告id
    private int countType = 1;//上报类型	 1 是展示  2是点击
    private int slotId = 1;//Int	广告位id 默认1，轮播广告
    private int countSource = 5;//来源 默认 5
    /**
     * Starts as an empty string rather than null, so getCityName returns "" until a caller sets a
     * city.
     */
    private String cityName = "";//城市名称
    /**
     * Stays 0 until a caller sets a real id.
     */
    private int uid = 0;//用户uid 匿名用户 为0 登录后上传真实id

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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
