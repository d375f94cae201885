/*
 * One page of consumption records as FBEmployeeDetailsDataInfo items, with the page index, the
 * page total and a monthPays total for the month.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBEmployeeConsumeResponseModel extends FBBaseResponseModel {

    private int pageIndex = 0;
    /**
     * Null until it is set, so a caller must check it before iterating.
     */
    private List<FBEmployeeDetailsDataInfo> list = null;
    private int pageTotal = 0;
    /**
     * A separate double from the server, not summed from the list items in this class.
     */
    private double monthPays = 0;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<FBEmployeeDetailsDataInfo> getList() {
        return list;
    }

    public void setList(List<FBEmployeeDetailsDataInfo> list) {
        this.list = list;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public double getMonthPays() {
        return monthPays;
    }

    public void setMonthPays(double monthPays) {
        this.monthPays = monthPays;
    }
}
