/*
 * Holds one grouping label string, the element of the charlist in FBCarBrandResponseModel,
 * defaulting to empty.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 用于分组时候的数据信息
 *
 */
public class FBCharaDataInfo extends FBBaseResponseModel {

    /* 用于分组的中文大写 */
    private String chara = "";

    public String getChara() {
        return chara;
    }

    public void setChara(String chara) {
        this.chara = chara;
    }

}
