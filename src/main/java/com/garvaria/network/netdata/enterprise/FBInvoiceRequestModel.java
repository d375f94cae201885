/*
 * Request body carrying the invoice amount to apply for, as an int that defaults to 0.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 申请开票发票金额请求
 */
public class FBInvoiceRequestModel extends FBBaseRequestModel {

    private int invoiceVal = 0;

    public int getInvoiceVal() {
        return invoiceVal;
    }

    public void setInvoiceVal(int invoiceVal) {
        this.invoiceVal = invoiceVal;
    }
}
