/*
 * Map response holding every outlet as a list plus the one outlet nearest the app, both of type
 * FBMapNodesInfoResponseModel.
 */
package com.garvaria.network.netdata_old.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBMapNodesResponseModel extends FBBaseResponseModel{
    /**
     * Both fields start null rather than empty, so a reader that iterates or dereferences them
     * needs a null check.
     */
    private List<FBMapNodesInfoResponseModel> allNode = null;//网点信息
    private FBMapNodesInfoResponseModel appNode = null;//离APP最近的网点信息

    public List<FBMapNodesInfoResponseModel> getAllNode() {
        return allNode;
    }

    public void setAllNode(List<FBMapNodesInfoResponseModel> allNode) {
        this.allNode = allNode;
    }

    public FBMapNodesInfoResponseModel getAppNode() {
        return appNode;
    }

    public void setAppNode(FBMapNodesInfoResponseModel appNode) {
        this.appNode = appNode;
    }
}
