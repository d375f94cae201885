/*
 * Holds the map page's node list and the node nearest to the user, both as
 * FBMapNodesInfoResponseModel. dataConversionVariable builds them from the same-named netdata_old
 * reply. It converts the nearest node first and then each list entry, each through
 * FBMapNodesInfoResponseModel.dataConversionVariable.
 */
package com.garvaria.network.netdata.homepage;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.ArrayList;
import java.util.List;

/** * 地图页面- 获取节点列表， 包括节点列表和应用最近节点信息 */
public class FBMapNodesResponseModel extends FBBaseResponseModel {

    private List<FBMapNodesInfoResponseModel> allNode = null; // 服务端场站列表
    private FBMapNodesInfoResponseModel appNode = null; // 最近场站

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

    @Override
    public void dataConversionVariable(FBBaseResponseModel baseResponseModel) {
        com.garvaria.network.netdata_old.homepage.FBMapNodesResponseModel mapNodesResponseModel =
                (com.garvaria.network.netdata_old.homepage.FBMapNodesResponseModel)
                        baseResponseModel;
        // Null input returns before anything is allocated, leaving allNode and appNode as they
        // were (null for a new instance).
        if (mapNodesResponseModel == null) {
            return;
        } else {
            // Both fields are replaced before the list check. After any non-null conversion,
            // allNode is therefore a list, empty when the source list is null, and never null.
            allNode = new ArrayList<FBMapNodesInfoResponseModel>();
            appNode = new FBMapNodesInfoResponseModel();
            // If the source has no nearest node, the callee returns on null and appNode stays a
            // default instance rather than null.
            appNode.dataConversionVariable(mapNodesResponseModel.getAppNode());

            List<com.garvaria.network.netdata_old.homepage.FBMapNodesInfoResponseModel> modelList =
                    mapNodesResponseModel.getAllNode();
            if (modelList == null) {
                return;
            } else {
                for (com.garvaria.network.netdata_old.homepage.FBMapNodesInfoResponseModel
                        model : modelList) {
                    // Each entry is converted into its own new instance, so a source list of 3
                    // nodes yields 3 entries in the same order.
                    FBMapNodesInfoResponseModel info = new FBMapNodesInfoResponseModel();
                    info.dataConversionVariable(model);
                    allNode.add(info);
                }
            }
        }
    }
}
