/*
 * Response wrapping the user's list of FBIDCardDataInfo cards, each with its balance, serial
 * number and status.
 */
package com.garvaria.network.netdata.idcard;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 自助卡列表数据model
 */
public class FBIDCardLisrtResponseModel extends FBBaseResponseModel {

    /**
     * 自助卡数据
     */
    private List<FBIDCardDataInfo> userCardList=null;

    /**
     * 获取自助卡数据
     * @return 自助卡列表
     */
    public List<FBIDCardDataInfo> getUserCardList(){
        // Returns null when no list has been set, since the field starts as null.
        return this.userCardList;
    }

    /**
     * 设置自助卡数据
     * @param  userCardList 自助卡列表
     */
    public void setUserCardList( List<FBIDCardDataInfo> userCardList){
        this.userCardList=userCardList;
    }
}
