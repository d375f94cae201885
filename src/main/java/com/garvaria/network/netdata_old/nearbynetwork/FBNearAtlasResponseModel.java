/*
 * Response data carrying the picture set for one outlet as a list of picture entries.
 */
package com.garvaria.network.netdata_old.nearbynetwork;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 网点图片集的响应数据
 *
 */
public class FBNearAtlasResponseModel extends FBBaseResponseModel {

    private List<FBNearAtlasDataInfo> piclist = null;//图片集

    public List<FBNearAtlasDataInfo> getPiclist() {
        // Null until set, so a missing picture set shows up as null rather than an empty list.
        return piclist;
    }

    public void setPiclist(List<FBNearAtlasDataInfo> piclist) {
        this.piclist = piclist;
    }
}
