/*
 * Request body for sending a user suggestion: the suggestion text and a city id. Fields left unset
 * go out as an empty string and 0.
 */
package com.garvaria.network.netdata.evaluate;

import com.garvaria.network.request.FBBaseRequestModel;

/** 用户意见建议请求参数实体 */
public class FBUserSuggestRequestModel extends FBBaseRequestModel {

    private String suggestCont = ""; // 意见内容
    private int cityId = 0; // 城市id

    public String getSuggestCont() {
        return suggestCont;
    }

    public void setSuggestCont(String suggestCont) {
        this.suggestCont = suggestCont;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
