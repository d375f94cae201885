/*
 * Share reply model holding one share_id, filled by dataConversionVariable from the matching
 * old-package reply.
 */
package com.garvaria.network.netdata.share;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能：分享应答响应实体类
 */
public class FBShareResponse extends FBBaseResponseModel {

    /**
     * Starts at 1, and keeps that value if conversion receives null.
     */
    int share_id = 1;

    public int getShare_id() {
        return share_id;
    }

    public void setShare_id(int share_id) {
        this.share_id = share_id;
    }

    /**
     * 本次应答中需要特殊处理的部分
     */
    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {
        // A null model passes the cast and is stopped by the check below; a model of any other
        // class throws ClassCastException.
        com.garvaria.network.netdata_old.share.FBShareResponse responseModel = (com.garvaria.network.netdata_old.share.FBShareResponse)model;
        if (responseModel == null) {
            return;
        }

        share_id = responseModel.getShare_id();
    }
}
