/*
 * Describes one common-problem entry: id, title, content, type, poster and post time, all strings
 * that default to empty. dataConversionVariable fills it from the netdata_old question entry and
 * copies all six fields, content included.
 */
package com.garvaria.network.netdata.commonproblem;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBQuestionDataInfo extends FBBaseResponseModel {

    /**
     * Held as a string here, while FBProblemDetailsRequestModel takes docid as an int.
     */
    private String docid = "";
    private String doctitle = "";
    private String doccontent = "";
    private String doctype = "";
    private String docposter = "";
    private String docposttime = "";

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getDoctitle() {
        return doctitle;
    }

    public void setDoctitle(String doctitle) {
        this.doctitle = doctitle;
    }

    public String getDoccontent() {
        return doccontent;
    }

    public void setDoccontent(String doccontent) {
        this.doccontent = doccontent;
    }

    public String getDoctype() {
        return doctype;
    }

    public void setDoctype(String doctype) {
        this.doctype = doctype;
    }

    public String getDocposter() {
        return docposter;
    }

    public void setDocposter(String docposter) {
        this.docposter = docposter;
    }

    public String getDocposttime() {
        return docposttime;
    }

    public void setDocposttime(String docposttime) {
        this.docposttime = docposttime;
    }

    /**
     * Expects the netdata_old FBQuestionDataInfo; any other subclass makes the cast throw
     * ClassCastException, and null returns with no change.
     */
    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {

        com.garvaria.network.netdata_old.commonproblem.FBQuestionDataInfo dataResult = (com.garvaria.network.netdata_old.commonproblem.FBQuestionDataInfo) model;

        if (dataResult == null) return;

        // Each field takes the old value exactly as returned, so a null from an old getter
        // replaces the empty-string default.
        this.docid = dataResult.getDocid();
        this.doctitle = dataResult.getDoctitle();
        this.doccontent = dataResult.getDoccontent();
        this.doctype = dataResult.getDoctype();
        this.docposter = dataResult.getDocposter();
        this.docposttime = dataResult.getDocposttime();
    }
}
