/*
 * Holds one city name under a province, used as an entry in the distNameRecords list of
 * FBProvinceCityNodeInfoData.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 省份下的市节点数据
 *
 */
public class FBAreaNodeInfoData extends FBBaseResponseModel {

    // 省份下的市
    private String distName = "";

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }
}
