/*
 * Reply wrapping the list of purchasable VIP services; result is null until set, so a caller
 * should check it before looping.
 */
package com.garvaria.network.netdata.vip;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBVIPServiceListResponseModel extends FBBaseResponseModel {

    private List<FBVIPServiceDataInfo> result = null;

    public List<FBVIPServiceDataInfo> getResult() {
        return result;
    }

    public void setResult(List<FBVIPServiceDataInfo> result) {
        this.result = result;
    }
}
