/*
 * Request model carrying one washId string that names the order to remove; it starts as an empty
 * string, not null, until setWashId is called.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBRemoveReserveOrdersRequestModel extends FBBaseRequestModel
{
    // 订单ID
    private String washId;

    
    // 初始化
    public FBRemoveReserveOrdersRequestModel()
    {
        this.washId = "";
    }


    public String getWashId()
    {
        return washId;
    }


    public void setWashId(String washId)
    {
        this.washId = washId;
    }
}
