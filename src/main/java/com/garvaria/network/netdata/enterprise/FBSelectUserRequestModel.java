/*
 * Request body for a user query, carrying a page index and a query string, which default to 0 and
 * an empty string when unset.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 查询用户请求
 */

public class FBSelectUserRequestModel extends FBBaseRequestModel {

    private int pageIndex = 0;
    private String queryStr = "";

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }
}
