/*
 * Paged response model whose list holds FBPeccancyResponseModel items. dataConversionVariable
 * copies the page number and total pages from the same-named class in the netdata_old package. It
 * then converts each source item by creating a new model and calling that model's own
 * dataConversionVariable.
 */
package com.garvaria.network.netdata.peccancy;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBPeccancyListResponseModel extends FBBaseResponseModel {

    /**
     * The page fields start at 0 and pecclist at null until a conversion or setter runs.
     */
    private int pageNumber = 0;
    private int totalPage = 0;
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

    @Override
    public void dataConversionVariable(FBBaseResponseModel responseModel) {
        com.garvaria.network.netdata_old.peccancy.FBPeccancyListResponseModel response =
                (com.garvaria.network.netdata_old.peccancy.FBPeccancyListResponseModel) responseModel;
        if (response == null) {
            return;
        }

        // A new list replaces the old one before the source list is checked. A null source list
        // therefore leaves an empty pecclist and drops the items of any earlier conversion.
        pecclist = new ArrayList<>();
        pageNumber = response.getPageNumber();
        totalPage = response.getTotalPage();
        List<com.garvaria.network.netdata_old.peccancy.FBPeccancyResponseModel> oldPecclist = response.getPecclist();

        if (oldPecclist == null) {
            return;
        }

        // Items are appended in source order, one new model per source item.
        for (com.garvaria.network.netdata_old.peccancy.FBPeccancyResponseModel oldModel : oldPecclist) {
            FBPeccancyResponseModel model = new FBPeccancyResponseModel();
            model.dataConversionVariable(oldModel);
            pecclist.add(model);
        }
    }
}
