/*
 * Carries one page of FBPeccancyResponseModel entries, each holding car fields and totals,
 * together with the page number and total page count.
 */
package com.garvaria.network.netdata_old.peccancy;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBPeccancyListResponseModel extends FBBaseResponseModel {

    private int pageNumber = 0;
    private int totalPage = 0;
    /**
     * Starts as null, so a response that never set it yields null rather than an empty list.
     */
    private List<FBPeccancyResponseModel> pecclist = null;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<FBPeccancyResponseModel> getPecclist() {
        return pecclist;
    }

    public void setPecclist(List<FBPeccancyResponseModel> pecclist) {
        this.pecclist = pecclist;
    }
}
