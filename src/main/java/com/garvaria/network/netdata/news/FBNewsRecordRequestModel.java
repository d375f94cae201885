/*
 * Request body naming one article by its integer inforId, which stays 0 until setInforId is
 * called.
 */
package com.garvaria.network.netdata.news;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBNewsRecordRequestModel extends FBBaseRequestModel {

    private int inforId;

    //阅读文章的Id
    public int getInforId() {
        return inforId;
    }

    public void setInforId(int inforId) {
        this.inforId = inforId;
    }
}
