/*
 * Carries one page of FBPeccancyDetailsDataInfo records together with the page number, the total
 * page count, and page-level count, money and score totals.
 */
package com.garvaria.network.netdata_old.peccancy;

import com.garvaria.network.response.FBBaseResponseModel;
import java.util.List;

/**
 * 功能描述 返回数据
 */
public class FBPeccancyDetailsResponseModel extends FBBaseResponseModel {

    private int pageNumber = 0;
    private int totalPage = 0;
    /**
     * count is a long, wider than the int count on each item, so narrowing it to int needs a cast
     * that overflows above 2147483647.
     */
    private long count = 0;
    private double total_money = 0;
    private int total_score = 0;
    /**
     * Null until set; the getter returns the same list the setter received.
     */
    private List<FBPeccancyDetailsDataInfo> array = null;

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

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public List<FBPeccancyDetailsDataInfo> getArray() {
        return array;
    }

    public void setArray(List<FBPeccancyDetailsDataInfo> array) {
        this.array = array;
    }
}
