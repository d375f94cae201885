/*
 * Response with the invoice details used as defaults when applying for an invoice: contact
 * address, enterprise number, invoice head and invoice amount. Strings default to empty and the
 * amount defaults to 0.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 开票详情，申请开票默认获取数据
 */
public class FBInvoiceDetailsResponseModel extends FBBaseResponseModel {

    private String contactsAddr = "";

    private String enterpriseNo = "";

    private String invoiceHead = "";

    /**
     * Held as an int, matching FBInvoiceRequestModel, whereas FBInvoiceDataInfo keeps its
     * invoiceVal as a double.
     */
    private int invoiceVal = 0;

    public String getContactsAddr() {
        return contactsAddr;
    }

    public void setContactsAddr(String contactsAddr) {
        this.contactsAddr = contactsAddr;
    }

    public String getEnterpriseNo() {
        return enterpriseNo;
    }

    public void setEnterpriseNo(String enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public int getInvoiceVal() {
        return invoiceVal;
    }

    public void setInvoiceVal(int invoiceVal) {
        this.invoiceVal = invoiceVal;
    }
}
