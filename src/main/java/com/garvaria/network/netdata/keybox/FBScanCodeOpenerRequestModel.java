/*
 * Request parameters for opening a cabinet by scanned code, carrying only the cabinet ID.
 */
package com.garvaria.network.netdata.keybox;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 二维码开箱Model
 */
public class FBScanCodeOpenerRequestModel extends FBBaseRequestModel {

    /**
     * Starts as an empty string, so the getter returns empty rather than null until set.
     */
    private String cabinetId="";

    /**
     * 获取柜机ID
     * @return 柜机ID
     */
    public String getCabinetId(){
        return this.cabinetId;
    }

    /**
     * 设置柜机ID
     * @param cabinetId 柜机ID
     */
    public void setCabinetId(String cabinetId){
        this.cabinetId=cabinetId;
    }
}
