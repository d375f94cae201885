/*
 * Response model for one page of reserve orders: the current page number, the total page count and
 * that page's items, added to the status and message inherited from the base response model.
 */
package com.garvaria.network.netdata_old.wallet;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBReserveOrdersResponseModel extends FBBaseResponseModel {

    /**
     * The fields start at 0, 0 and null, so a caller must check the list for null before iterating
     * it.
     */
    private int pageNumber = 0;
    private int totalPage = 0;
    private List<FBReserveOrdersDataInfo> list = null;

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

    public List<FBReserveOrdersDataInfo> getList() {
        return list;
    }

    public void setList(List<FBReserveOrdersDataInfo> list) {
        this.list = list;
    }
}
