/*
 * Holds an enterprise member's application records in two lists of FBApplicationRecordDataInfo,
 * both null until set. The getters return the stored list objects themselves, so callers must
 * check for null.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 企业成员可以查询申请状态
 */
public class FBApplicationRecordResponseModel extends FBBaseResponseModel {

    private List<FBApplicationRecordDataInfo> cuurLists = null;

    private List<FBApplicationRecordDataInfo> otherLists = null;

    public List<FBApplicationRecordDataInfo> getCuurLists() {
        return cuurLists;
    }

    public void setCuurLists(List<FBApplicationRecordDataInfo> cuurLists) {
        this.cuurLists = cuurLists;
    }

    public List<FBApplicationRecordDataInfo> getOtherLists() {
        return otherLists;
    }

    public void setOtherLists(List<FBApplicationRecordDataInfo> otherLists) {
        this.otherLists = otherLists;
    }
}
