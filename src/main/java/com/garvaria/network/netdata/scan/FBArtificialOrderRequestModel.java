/*
 * Request model for placing a contactless-payment order, with an appointment time and three IDs.
 * The field comments say which ID each flow fills.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能描述：无感支付下单请求
 */
public class FBArtificialOrderRequestModel extends FBBaseRequestModel {
    /** 预约时间 */
    private String appiontTime = "";
    /** 洗衣机ID(无感是0)  (苹果有感洗传nodeId) */
    private int nodeId = 0;
    /** 洗衣包ID(无感是0)  (苹果有感洗传0) */
    private int packageId = 0;
    /** 预约编号(苹果有感洗传预约编号,扫码和无感都是0) */
    private int relatId = 0;

    public String getAppiontTime() {
        return appiontTime;
    }

    public void setAppiontTime(String appiontTime) {
        this.appiontTime = appiontTime;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getRelatId() {
        return relatId;
    }

    public void setRelatId(int relatId) {
        this.relatId = relatId;
    }
}
