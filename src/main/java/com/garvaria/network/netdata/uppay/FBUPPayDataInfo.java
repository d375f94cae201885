/*
 * Payment reply whose only content is a wechatpay model; dataConversionVariable builds that model
 * from the flat fields of the old-package reply.
 */
package com.garvaria.network.netdata.uppay;

import com.garvaria.network.netdata.scan.FBWeiChatPayResponseModel;
import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能：微信支付信息
 */
public class FBUPPayDataInfo extends FBBaseResponseModel {

    /**
     * Stays null until a setter or a conversion with a non-null model fills it.
     */
    private FBWeiChatPayResponseModel wechatpay = null;

    public FBWeiChatPayResponseModel getWechatpay() {
        return wechatpay;
    }

    public void setWechatpay(FBWeiChatPayResponseModel wechatpay) {
        this.wechatpay = wechatpay;
    }

    /**
     * 本次应答中需要特殊处理的部分
     */
    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {

        com.garvaria.network.netdata_old.uppay.FBUPPayDataInfo responseModel = (com.garvaria.network.netdata_old.uppay.FBUPPayDataInfo)model;
        if (responseModel == null) {
            return;
        }

        // A fresh model is made on each conversion, replacing any earlier one, and noncestr,
        // prepay_id, sign and timestamp are copied into it.
        wechatpay = new FBWeiChatPayResponseModel();

        wechatpay.setNoncestr(responseModel.getNoncestr());
        wechatpay.setPrepayId(responseModel.getPrepay_id());
        wechatpay.setSign(responseModel.getSign());
        wechatpay.setTimestamp(responseModel.getTimestamp());
        // rechType is fixed at 2 here, not taken from the old reply.
        wechatpay.setRechType(2);
    }
}
