/*
 * Payment reply carrying an alipay model, which dataConversionVariable creates from the
 * old-package reply's result value.
 */
package com.garvaria.network.netdata.uppay;

import com.garvaria.network.netdata.scan.FBAlipayResponseModel;
import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能：支付响应应答实体类
 */
public class FBUPPayResponse extends FBBaseResponseModel {

    /**
     * Null until set, or until a conversion with a non-null model runs.
     */
    private FBAlipayResponseModel alipay = null;

    public FBAlipayResponseModel getAlipay() {
        return alipay;
    }

    public void setAlipay(FBAlipayResponseModel alipay) {
        this.alipay = alipay;
    }

    /**
     * 本次应答中需要特殊处理的部分
     */
    @Override
    public void dataConversionVariable(FBBaseResponseModel model) {

        com.garvaria.network.netdata_old.uppay.FBUPPayResponse responseModel = (com.garvaria.network.netdata_old.uppay.FBUPPayResponse) model;
        if (responseModel == null) {
            return;
        }

        // Each conversion replaces alipay with a new model whose order data is the old result,
        // passed on as is.
        alipay = new FBAlipayResponseModel();
        alipay.setOrderData(responseModel.getResult());
    }
}
