/*
 * Request carrying a single help document id in the field docid, which stays 0 until set.
 */
package com.garvaria.network.netdata_old.commonproblem;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBProblemDetailsRequestModel extends FBBaseRequestModel {
    private int docid = 0;//帮助文档id

    public int getDocid() {
        return docid;
    }

    public void setDocid(int docid) {
        this.docid = docid;
    }
}
