/*
 * Holds a list of Baidu map overlay options, one related node response and a Boolean flag. The
 * constructor sets all three and getters return them as given.
 */
package com.garvaria.module.homepage.map;

import com.baidu.mapapi.map.OverlayOptions;
import com.garvaria.network.netdata.homepage.FBMapNodesInfoResponseModel;

import java.util.List;

public class OverlayNodesData {

    private List<OverlayOptions> overlays = null;

    private FBMapNodesInfoResponseModel node = null;

    /**
     * A boxed Boolean, so it can hold null. A caller that unboxes getFlag() in that case gets a
     * NullPointerException.
     */
    private Boolean flag;

    public OverlayNodesData(List<OverlayOptions> overlays, FBMapNodesInfoResponseModel node, Boolean flag) {
        this.overlays = overlays;
        this.node = node;
        this.flag = flag;
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    public FBMapNodesInfoResponseModel getNode() {
        return node;
    }

    public Boolean getFlag() {
        return flag;
    }
}
