/*
 * Paged response model holding a list of detail entries, the page number, total pages, a count,
 * and a money total and score total. dataConversionVariable copies the single values from the
 * same-named class in the netdata_old package. It then rebuilds the list, creating one
 * FBPeccancyDetailsDataInfo per source entry and letting that entry convert itself. Each
 * conversion with a non-null argument replaces the list with a new ArrayList.
 */
package com.garvaria.network.netdata.peccancy;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBPeccancyDetailsResponseModel extends FBBaseResponseModel {

    /**
     * array is null until a conversion or the setter runs. After a conversion with a non-null
     * argument it is a list, possibly empty.
     */
    private List<FBPeccancyDetailsDataInfo> array = null;
    /**
     * The page fields default to 1 here, while FBPeccancyListResponseModel starts its page fields
     * at 0.
     */
    private int pageNumber = 1;
    private int totalPage = 1;
    private long count = 0;
    private double total_money = 0;
    private int total_score = 0;

    //违章详情数据
    public List<FBPeccancyDetailsDataInfo> getArray() {
        return array;
    }

    public void setArray(List<FBPeccancyDetailsDataInfo> array) {
        this.array = array;
    }

    //违章列表显示的页数
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    //违章列表最大页数
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    //违章条数
    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    //违章累计罚款
    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    //违章累计扣分
    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        com.garvaria.network.netdata_old.peccancy.FBPeccancyDetailsResponseModel response =
                (com.garvaria.network.netdata_old.peccancy.FBPeccancyDetailsResponseModel) responseModel;
        if (response == null) {
            return;
        }

        // The new list is created before the source list is checked, so a null source array leaves
        // an empty list rather than null. For example, a source with pageNumber 2 and a null array
        // gives pageNumber 2 and an empty array.
        array = new ArrayList<>();
        pageNumber = response.getPageNumber();
        totalPage = response.getTotalPage();
        count = response.getCount();
        total_money = response.getTotal_money();
        total_score = response.getTotal_score();

        List<com.garvaria.network.netdata_old.peccancy.FBPeccancyDetailsDataInfo> oldArray =
                response.getArray();

        if (oldArray == null) {
            return;
        }

        // Source order is kept: entry i becomes element i. A null source entry still adds a
        // default item of zeros and empty strings, because that item's conversion returns early on
        // null.
        for (com.garvaria.network.netdata_old.peccancy.FBPeccancyDetailsDataInfo oldDataInfo : oldArray) {
            FBPeccancyDetailsDataInfo model = new FBPeccancyDetailsDataInfo();
            model.dataConversionVariable(oldDataInfo);

            array.add(model);
        }
    }
}
