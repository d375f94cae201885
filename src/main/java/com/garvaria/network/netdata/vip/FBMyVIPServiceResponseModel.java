/*
 * Reply wrapping the list of the user's VIP service entries; result stays null until set, so
 * callers must check it before iterating.
 */
package com.garvaria.network.netdata.vip;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBMyVIPServiceResponseModel extends FBBaseResponseModel {

    private List<FBMyVIPServiceDataInfo> result = null;

    public List<FBMyVIPServiceDataInfo> getResult() {
        return result;
    }

    public void setResult(List<FBMyVIPServiceDataInfo> result) {
        this.result = result;
    }
}
