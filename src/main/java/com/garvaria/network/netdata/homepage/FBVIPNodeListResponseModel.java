/*
 * Response model that adds a list of FBVIPNodeDataInfo entries in result to the base response
 * fields; result stays null until it is set.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBVIPNodeListResponseModel extends FBBaseResponseModel {

    private List<FBVIPNodeDataInfo> result = null;

    public List<FBVIPNodeDataInfo> getResult() {
        return result;
    }

    public void setResult(List<FBVIPNodeDataInfo> result) {
        this.result = result;
    }
}
