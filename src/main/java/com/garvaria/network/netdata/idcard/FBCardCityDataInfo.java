/*
 * City level of the card outlet tree, pairing a city name with its FBCardAreaDataInfo districts;
 * instances are held in the city list of FBCardProvinceDataInfo.
 */
package com.garvaria.network.netdata.idcard;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 城市数据
 */
public class FBCardCityDataInfo extends FBBaseResponseModel {
    /**
     * Null until set; getCardInfoDists hands back the same list object the setter received.
     */
    private List<FBCardAreaDataInfo> cardInfoDists;
    private String cityName;

    /**
     * 设置片区数据
     * @param cardInfoDists
     */
    public void setCardInfoDists(List<FBCardAreaDataInfo> cardInfoDists){
        this.cardInfoDists=cardInfoDists;
    }

    /**
     * 获取片区数据
     * @return 片区数据
     */
    public List<FBCardAreaDataInfo> getCardInfoDists(){
        return this.cardInfoDists;
    }
    /**
     * 设置城市
     * @param cityName 城市
     */
    public void setCityName(String cityName){
        this.cityName=cityName;
    }

    /**
     * 获取城市
     * @return 城市
     */
    public String getCityName(){
        return this.cityName;
    }
}
