/*
 * Response data listing the car series of a brand as FBCarSerieItemResponseModel entries.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 汽车系列的响应数据
 *
 */
public class FBCarSerieResponseModel extends FBBaseResponseModel {

    private List<FBCarSerieItemResponseModel> carmodel = null;

    public List<FBCarSerieItemResponseModel> getCarmodel() {
        // Null until set, so callers check before iterating.
        return carmodel;
    }

    public void setCarmodel(List<FBCarSerieItemResponseModel> carmodel) {
        this.carmodel = carmodel;
    }
}
