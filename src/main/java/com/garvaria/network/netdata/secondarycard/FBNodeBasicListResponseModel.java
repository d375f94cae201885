/*
 * Holds a server reply carrying a list of basic node entries from the homepage data package, kept
 * by reference.
 */
package com.garvaria.network.netdata.secondarycard;

import com.garvaria.network.netdata.homepage.FBNodeBasicDataInfo;
import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/** 服务端回包：节点列表信息*/
public class FBNodeBasicListResponseModel extends FBBaseResponseModel{
    /** 服务端返回节点信息*/
    private List<FBNodeBasicDataInfo> result = null;

    /**
     * Null until setResult is called.
     */
    public List<FBNodeBasicDataInfo> getResult() {
        return result;
    }

    public void setResult(List<FBNodeBasicDataInfo> result) {
        this.result = result;
    }
}
