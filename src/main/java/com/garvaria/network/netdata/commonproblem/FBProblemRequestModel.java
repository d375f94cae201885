/*
 * Request for a page of common problems filtered by a question type string. The page number starts
 * at 0 and qtype starts as an empty string.
 */
package com.garvaria.network.netdata.commonproblem;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBProblemRequestModel extends FBBaseRequestModel {

    private String qtype = "";
    private int page = 0;

    public String getQtype() {
        return qtype;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
