/*
 * Request for a list of help documents: a category string that starts empty and a page marker that
 * starts at 0, both read and written through plain accessors.
 */
package com.garvaria.network.netdata_old.commonproblem;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBProblemRequestModel extends FBBaseRequestModel {
    private String qtype = "";//帮助文档分类
    private int page = 0;//分页标记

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
