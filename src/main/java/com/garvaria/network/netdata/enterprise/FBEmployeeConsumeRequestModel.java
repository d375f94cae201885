/*
 * Request parameters for one page of a user's consumption records, filtered by an order date held
 * as text.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述 请求参数
 */
public class FBEmployeeConsumeRequestModel extends FBBaseRequestModel {

    /**
     * Starts at 0; the page numbering is whatever the server expects.
     */
    private int pageIndex = 0;
    /**
     * Sent as text, with no format checked here; it defaults to the empty string rather than null.
     */
    private String orderDate = "";
    private int userId = 0;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
