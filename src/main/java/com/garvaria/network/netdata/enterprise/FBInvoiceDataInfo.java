/*
 * One invoice record, holding the application status and time, the invoice head and the amount. It
 * extends the base response type rather than being a standalone holder, so it also carries
 * whatever that base class carries.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 发票明细记录
 */

public class FBInvoiceDataInfo extends FBBaseResponseModel {

    /**
     * 发票状态，1：审核中，2：同意，3：拒绝
     */
    private int applicationStatus = 1;

    /**
     * Kept as a string, not a date type, so any parsing or formatting is left to the caller.
     */
    private String applicationTime = "";

    private String invoiceHead = "";

    private double invoiceVal = 0;

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(int applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public double getInvoiceVal() {
        return invoiceVal;
    }

    public void setInvoiceVal(double invoiceVal) {
        this.invoiceVal = invoiceVal;
    }
}
