/*
 * Holds one page of common problems with its page number and total page count. It can build itself
 * from the netdata_old response by turning each old question entry into a new FBQuestionDataInfo.
 */
package com.garvaria.network.netdata.commonproblem;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class FBProblemResponseModel extends FBBaseResponseModel {

    /**
     * Null until set or until dataConversionVariable builds it.
     */
    private List<FBQuestionDataInfo> array = null;
    private int page = 0;
    private int totalpages = 0;

    public List<FBQuestionDataInfo> getArray() {
        return array;
    }

    public void setArray(List<FBQuestionDataInfo> array) {
        this.array = array;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * The argument must be the netdata_old FBProblemResponseModel, or the cast throws
     * ClassCastException. A null argument returns early and leaves array, page and totalpages
     * unchanged.
     */
    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {

        com.garvaria.network.netdata_old.commonproblem.FBProblemResponseModel dataResult = (com.garvaria.network.netdata_old.commonproblem.FBProblemResponseModel) model;

        if (dataResult == null) return;

        // A fresh list replaces any earlier one, so converting twice does not append the entries a
        // second time.
        this.array = new ArrayList<>();

        this.page = dataResult.getPage();
        this.totalpages = dataResult.getTotalpages();


        List<com.garvaria.network.netdata_old.commonproblem.FBQuestionDataInfo> arrayOld = dataResult.getArray();
        // The old model's list must be non-null; otherwise this loop throws NullPointerException
        // after page and totalpages are already set and array is left empty.
        for (com.garvaria.network.netdata_old.commonproblem.FBQuestionDataInfo oldInfo : arrayOld) {

            FBQuestionDataInfo newInfo = new FBQuestionDataInfo();
            // Only five fields are copied, so doccontent stays an empty string on every entry
            // built here.
            newInfo.setDocid(oldInfo.getDocid());
            newInfo.setDoctitle(oldInfo.getDoctitle());
            newInfo.setDoctype(oldInfo.getDoctype());
            newInfo.setDocposter(oldInfo.getDocposter());
            newInfo.setDocposttime(oldInfo.getDocposttime());

            this.array.add(newInfo);
        }

    }

}
