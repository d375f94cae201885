/*
 * Request for the details of one common problem, identified by an int docid that defaults to 0.
 */
package com.garvaria.network.netdata.commonproblem;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBProblemDetailsRequestModel extends FBBaseRequestModel {

    private int docid = 0;  //问题ID

    public int getDocid() {
        return docid;
    }

    public void setDocid(int docid) {
        this.docid = docid;
    }

}
