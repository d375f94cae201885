/*
 * Request data for opening one message's details, carrying the integer message number on top of
 * the base request fields.
 */
package com.garvaria.network.netdata_old.messagecenter;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * Title: FBMessageDetailsRequestModel
 * Description:
 * 消息详情的请求信息
 *
 */
public class FBMessageDetailsRequestModel extends FBBaseRequestModel {

    /**
     * Starts at 0 until setNewsid is called.
     */
    private int newsid = 0; // 消息编号

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }
}
