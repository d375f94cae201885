/*
 * Response data for choosing a car brand, holding three lists: all brands, hot brands and grouping
 * characters. Each list is null until set, so callers check before iterating.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 汽车品牌响应数据
 *
 */
public class FBCarBrandResponseModel extends FBBaseResponseModel {

    private List<FBCarBrandItemResponseModel> carbrandlist = null;
    private List<FBCarBrandItemResponseModel> hotcarlist = null;
    /**
     * The grouping labels come as a separate list of FBCharaDataInfo entries rather than being
     * attached to each brand entry.
     */
    private List<FBCharaDataInfo> charlist = null;

    public List<FBCarBrandItemResponseModel> getCarbrandlist() {
        return carbrandlist;
    }

    public void setCarbrandlist(List<FBCarBrandItemResponseModel> carbrandlist) {
        this.carbrandlist = carbrandlist;
    }

    public List<FBCarBrandItemResponseModel> getHotcarlist() {
        return hotcarlist;
    }

    public void setHotcarlist(List<FBCarBrandItemResponseModel> hotcarlist) {
        this.hotcarlist = hotcarlist;
    }

    public List<FBCharaDataInfo> getCharlist() {
        return charlist;
    }

    public void setCharlist(List<FBCharaDataInfo> charlist) {
        this.charlist = charlist;
    }
}
