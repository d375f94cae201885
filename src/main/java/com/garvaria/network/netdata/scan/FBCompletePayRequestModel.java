/*
 * Request carrying one order id under two spellings, orderId and orderID.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBCompletePayRequestModel extends FBBaseRequestModel {

    private String orderId = "";

    private String orderID = "";

    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets both spellings at once; calling setOrderID afterwards changes only orderID.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
        this.orderID = orderId;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
