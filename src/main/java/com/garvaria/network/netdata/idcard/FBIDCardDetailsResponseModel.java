/*
 * Response whose result is a list of FBCardProvinceDataInfo, the root of the province, city,
 * district and outlet tree for a card.
 */
package com.garvaria.network.netdata.idcard;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 自助卡详情
 */
public class FBIDCardDetailsResponseModel extends FBBaseResponseModel {
    /**
     * Null until setResult is called.
     */
    private List<FBCardProvinceDataInfo> result;

    /**
     * 获取自助卡详情
     * @return 自助卡详情
     */
    public List<FBCardProvinceDataInfo> getResult(){
        return result;
    }

    /**
     * 设置自助卡详情数据
     * @param result
     */
    public void setResult(List<FBCardProvinceDataInfo> result){
        this.result=result;
    }


}
