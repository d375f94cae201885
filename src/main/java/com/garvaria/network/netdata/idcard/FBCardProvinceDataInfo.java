/*
 * Top of the card outlet tree: a province name with its FBCardCityDataInfo cities, each of which
 * holds districts and then outlets; FBIDCardDetailsResponseModel returns a list of these.
 */
package com.garvaria.network.netdata.idcard;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 省数据
 */
public class FBCardProvinceDataInfo extends FBBaseResponseModel {
    /**
     * Null until setCardInfoCities runs; the list is shared with the caller, not copied.
     */
    private List<FBCardCityDataInfo> cardInfoCities;
    private String provName;

    /**
     * 设置城市数据
     * @param cardInfoCities 城市数据
     */
    public void setCardInfoCities( List<FBCardCityDataInfo> cardInfoCities){
        this.cardInfoCities=cardInfoCities;
    }

    /**
     * 获取城市数据
     * @return cardInfoCities 城市数据
     */
    public List<FBCardCityDataInfo> getCardInfoCities(){
        return this.cardInfoCities;
    }

    /**
     * 设置省名称
     * @param provName 省名称
     */
    public void setProvName(String provName){
        this.provName=provName;
    }

    /**
     * 获取省名称
     * @return 省名称
     */
    public String getProvName(){
        return this.provName;
    }
}
