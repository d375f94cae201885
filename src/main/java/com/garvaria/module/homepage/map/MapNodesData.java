/*
 * Holds a list of map node responses, one chosen node and a Boolean flag. The constructor sets all
 * three and getters return them unchanged.
 */
package com.garvaria.module.homepage.map;

import com.garvaria.network.netdata.homepage.FBMapNodesInfoResponseModel;

import java.util.List;

public class MapNodesData {

    private List<FBMapNodesInfoResponseModel> nodes = null;

    private FBMapNodesInfoResponseModel node = null;

    /**
     * A boxed Boolean that may be null. Unboxing the value returned by getFlag() would then throw
     * a NullPointerException.
     */
    private Boolean flag;

    public MapNodesData(List<FBMapNodesInfoResponseModel> nodes, FBMapNodesInfoResponseModel node, Boolean flag) {
        this.nodes = nodes;
        this.node = node;
        this.flag = flag;
    }

    public List<FBMapNodesInfoResponseModel> getNodes() {
        return nodes;
    }

    public FBMapNodesInfoResponseModel getNode() {
        return node;
    }

    public Boolean getFlag() {
        return flag;
    }
}
