/*
 * Response data for map outlets, holding the nearby outlet entries in the list field named result.
 */
package com.garvaria.network.netdata_old.nearbynetwork;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 地图网点的响应数据
 *
 */
public class FBMapNearbyNetworkResponseModel extends FBBaseResponseModel {

    private List<FBNearbyNetworkData> result = null; // 网点数据

    public List<FBNearbyNetworkData> getResult() {
        // Returns null, not an empty list, when nothing has been set, so callers check before
        // iterating.
        return result;
    }

    public void setResult(List<FBNearbyNetworkData> result) {
        this.result = result;
    }
}
