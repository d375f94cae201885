/*
 * Request data for fetching coupons, carrying a page number and, for a particular service, its ID
 * and price.
 */
package com.garvaria.network.netdata_old.personaldata;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * Title: FBRedEnvelopeRequestModel2
 * Description:
 * 获取红包数据信息
 *
 */
public class FBRedEnvelopeRequestModel2 extends FBBaseRequestModel {

    /**
     * Starts at 0 until setPage is called.
     */
    private int page = 0;
    /**
     * serviceID and cleanprice start as empty and 0.0, so a request sent without setting them
     * carries those defaults.
     */
    private String serviceID = ""; // 服务数据，如果存在优惠券的名字
    private double cleanprice = 0.0D; // 服务价格

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public double getCleanprice() {
        return cleanprice;
    }

    public void setCleanprice(double cleanprice) {
        this.cleanprice = cleanprice;
    }
}
