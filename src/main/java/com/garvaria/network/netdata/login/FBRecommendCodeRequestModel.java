/*
 * Request for a recommend code, holding the recommend type, the recommended friend's ID and the
 * recommender identity type, both int fields defaulting to 1.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 获取推荐码请求参数
 */
public class FBRecommendCodeRequestModel extends FBBaseRequestModel {
    /**
     * 推荐
     */
    private int recommendType =1;
    /**
     * 推荐好友id
     */
    private String recommendID="";
    /**
     * 推荐人身份,1:普通用户 2:助手用户
     */
    private int type = 1;

    public int getRecommendType(){
        return recommendType;
    }
    /**
     * Also copies the value into type: setRecommendType(2) leaves both at 2, and a later
     * setType(1) changes only type.
     */
    public void setRecommendType(int recommendType){
        this.recommendType=recommendType;
        this.type = recommendType;
    }
    public String getRecommendID(){
        return recommendID;
    }
    public void setRecommendID(String recommendID){
        this.recommendID=recommendID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
