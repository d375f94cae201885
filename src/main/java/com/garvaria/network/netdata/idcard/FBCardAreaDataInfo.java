/*
 * One district level of the card outlet tree: a district name plus its list of FBCardNodeDataInfo
 * outlets, and itself held in the district list of FBCardCityDataInfo.
 */
package com.garvaria.network.netdata.idcard;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 区域数据
 */
public class FBCardAreaDataInfo extends FBBaseResponseModel {
    /**
     * Both fields start null; the setter stores the caller's list reference without copying it.
     */
    private List<FBCardNodeDataInfo> cardInfoNodes;
    private String distName;

    /**
     * 设置站点数据
     * @param cardInfoNodes
     */
    public void setCardInfoNodes(List<FBCardNodeDataInfo> cardInfoNodes){
        this.cardInfoNodes=cardInfoNodes;
    }

    /**
     * 获取站点数据
     * @return List<FBCardNodeDataInfo>
     */
    public List<FBCardNodeDataInfo> getCardInfoNodes(){
        return this.cardInfoNodes;
    }

    /**
     * 设置区域名称
     * @param distName 区域名称
     */
    public void setDistName(String distName){
        this.distName=distName;
    }

    /**
     * 获取区域名称
     * @return 区域名称
     */
    public String getDistName(){
        return this.distName;
    }
}
