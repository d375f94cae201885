/*
 * Request for the share content of a package offer at a site, naming the site, the share type and
 * the washing machine.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBPackageShareRequestModel extends FBBaseRequestModel {

    private int nodeId = 0;             //网点ID
    /**
     * Defaults to 2, so a request built without calling setShareType asks for field sharing.
     */
    private int shareType = 2;          //分享类型，1 图标分享  2字段分享
    /**
     * Starts empty and is sent empty unless setWashId is called.
     */
    private String washId = "";         //分享洗衣机ID

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getWashId() {
        return washId;
    }

    public void setWashId(String washId) {
        this.washId = washId;
    }
}
