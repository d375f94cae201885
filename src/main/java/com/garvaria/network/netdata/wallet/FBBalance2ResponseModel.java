/*
 * Paged reply of balance change records; dataConversionVariable rebuilds the page position and the
 * list from the old-package reply, converting each record through FBBalance2DataInfo.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户余额更新应答实体类
 */
public class FBBalance2ResponseModel extends FBBaseResponseModel {

    private List<FBBalance2DataInfo> list = null;
    private int pageIndex = 0;
    private int pageTotal = 0;

    public List<FBBalance2DataInfo> getList() {
        return list;
    }

    public void setList(List<FBBalance2DataInfo> list) {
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

        com.garvaria.network.netdata_old.wallet.FBBalance2ResponseModel responseModel = (com.garvaria.network.netdata_old.wallet.FBBalance2ResponseModel)model;
        if (responseModel == null) {
            return;
        }

        // The new list is made before the old list is checked, so a reply with a null list yields
        // an empty list, while a null reply leaves list untouched.
        list = new ArrayList<FBBalance2DataInfo>();
        pageIndex = responseModel.getPageNumber();
        pageTotal = responseModel.getTotalPage();

        List<com.garvaria.network.netdata_old.wallet.FBBalance2DataInfo> oldList = responseModel.getList();
        if (oldList == null) {
            return;
        }

        // Order is kept, so three old records give three new ones in the same order; a null
        // element still becomes an entry holding default values, since its conversion returns
        // early.
        for (com.garvaria.network.netdata_old.wallet.FBBalance2DataInfo oldInfo : oldList) {
            FBBalance2DataInfo dataInfo = new FBBalance2DataInfo();
            dataInfo.dataConversionVariable(oldInfo);
            list.add(dataInfo);
        }
    }
}
