/*
 * Request data for the traffic-violation details of one car, pairing a long car number with the
 * page number to show.
 */
package com.garvaria.network.netdata_old.peccancy;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 违章详情的请求数据
 *
 */
public class FBPeccancyDetailsRequestModel extends FBBaseRequestModel {

    /**
     * Both start at 0, so a request with neither setter called asks for page 0 of car 0.
     */
    private int pageNumber = 0; // 显示的页码
    private long carid = 0L; // 汽车的编号

    public long getCarid() {
        return carid;
    }

    public void setCarid(long carid) {
        this.carid = carid;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
