/*
 * Paged reply of points change records; dataConversionVariable takes the page number and total
 * pages from the old-package reply and rebuilds the list by converting each old record.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户积分更新应答实体类
 */
public class FBIntegralResponseModel extends FBBaseResponseModel {
    /**
     * Null until set, or until a conversion of a non-null reply runs; the page fields start at 0.
     */
    private List<FBIntegralDataInfo> list = null;
    private int pageIndex = 0;
    private int pageTotal = 0;

    public List<FBIntegralDataInfo> getList() {
        return list;
    }

    public void setList(List<FBIntegralDataInfo> list) {
        this.list = list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }


    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {

        com.garvaria.network.netdata_old.wallet.FBIntegralResponseModel responseModel = (com.garvaria.network.netdata_old.wallet.FBIntegralResponseModel)model;
        if (responseModel == null) {
            return;
        }

        // Made before the old list is checked, so a reply whose list is null still gives an empty
        // list, not null.
        list = new ArrayList<FBIntegralDataInfo>();
        pageIndex = responseModel.getPageNumber();
        pageTotal = responseModel.getTotalPage();

        List<com.garvaria.network.netdata_old.wallet.FBIntegralDataInfo> oldList = responseModel.getList();
        if (oldList == null) {
            return;
        }

        // Converted in order, e.g. old records A and B give new records for A then B; a null
        // element becomes an entry with empty strings and 0 points.
        for (com.garvaria.network.netdata_old.wallet.FBIntegralDataInfo oldInfo : oldList) {
            FBIntegralDataInfo dataInfo = new FBIntegralDataInfo();
            dataInfo.dataConversionVariable(oldInfo);
            list.add(dataInfo);
        }
    }
}
