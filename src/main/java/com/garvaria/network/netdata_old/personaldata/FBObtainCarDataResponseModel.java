/*
 * Response data listing the user's saved cars, each entry an FBCarDataResponseModel.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 获取车信息的响应数据
 *
 */
public class FBObtainCarDataResponseModel extends FBBaseResponseModel {

    private List<FBCarDataResponseModel> carlist = null;

    public List<FBCarDataResponseModel> getCarlist() {
        // Returns null, not an empty list, until a list has been set.
        return carlist;
    }

    public void setCarlist(List<FBCarDataResponseModel> carlist) {
        this.carlist = carlist;
    }
}
