/*
 * Request model for the amount actually paid on a manual-wash order, with fields for the machine,
 * node, package, coupon and pay type.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBArtificialActuallyPaidRequestModel extends FBBaseRequestModel {

    /** 洗衣机ID */
    private String codeId = "";
    /** 优惠券类型（0，不使用优惠券；1:洗衣币；2:折扣券；3:满减券；4:代金券） */
    private int couponType = 0;
    /** 车辆洗衣ID */
    private int nodeId = 0;
    /** 洗衣包ID */
    private int packageId = 0;
    /** 支付方式 0,微信支付  1,支付宝支付 */
    private int payType = 0;
    /** 优惠券编号 */
    private String couponlistID = "";
    /** 优惠券类型（0，不使用优惠券；1:洗衣币；2:折扣券；3:满减券；4:代金券） */
    private int type = 0;

    /**
     * Unlike the scan pricing request, no setter here fills a second field. codeId and
     * couponlistID, and couponType and type, are independent, so a caller that needs both
     * spellings sent has to set each field itself. payType defaults to 0, which the field comment
     * lists as WeChat Pay.
     */
    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCouponlistID() {
        return couponlistID;
    }

    public void setCouponlistID(String couponlistID) {
        this.couponlistID = couponlistID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
