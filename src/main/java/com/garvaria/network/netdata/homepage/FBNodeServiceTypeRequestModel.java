/*
 * Request body for querying which service types are available at nodes in a city; cityId stays 0
 * until set.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.request.FBBaseRequestModel;

/** * 网点可用服务类型查询 请求参数 */
public class FBNodeServiceTypeRequestModel extends FBBaseRequestModel {

    private int cityId = 0; // 城市id

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
