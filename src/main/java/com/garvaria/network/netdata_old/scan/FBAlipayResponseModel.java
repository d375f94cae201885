/*
 * Response model with two String fields, orderData and orderID, both starting empty;
 * FBSubmitServiceResponseModel holds one of these in its alipay field.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBAlipayResponseModel extends FBBaseResponseModel {
    private String orderData = "";
    private String orderID = "";

    public String getOrderData() {
        return orderData;
    }

    public void setOrderData(String orderData) {
        this.orderData = orderData;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
