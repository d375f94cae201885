/*
 * Response model with two String ids, washId and balanpay_orderid, plus two nested payment
 * response models, wechatpay and alipay. Both nested fields start null and each setter stores
 * exactly what it is given, so a reader must null-check getWechatpay and getAlipay before reading
 * their fields.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBSubmitServiceResponseModel extends FBBaseResponseModel {
    private String washId = "";

    private String balanpay_orderid = "";
    private FBWeiChatPayResponseModel wechatpay = null;          //微信支付结果
    private FBAlipayResponseModel alipay = null;                   //支付宝支付

    public String getWashId() {
        return washId;
    }

    public void setWashId(String washId) {
        this.washId = washId;
    }

    public String getBalanpay_orderid() {
        return balanpay_orderid;
    }

    public void setBalanpay_orderid(String balanpay_orderid) {
        this.balanpay_orderid = balanpay_orderid;
    }

    public FBWeiChatPayResponseModel getWechatpay() {
        return wechatpay;
    }

    public void setWechatpay(FBWeiChatPayResponseModel wechatpay) {
        this.wechatpay = wechatpay;
    }

    public FBAlipayResponseModel getAlipay() {
        return alipay;
    }

    public void setAlipay(FBAlipayResponseModel alipay) {
        this.alipay = alipay;
    }
}
