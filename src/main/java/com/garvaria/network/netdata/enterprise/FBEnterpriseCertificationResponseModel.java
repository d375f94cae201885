/*
 * Holds an enterprise's certification details as ten text fields: logo, name, user, id number,
 * enterprise number, licence path and contact name, phone, email and address.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBEnterpriseCertificationResponseModel extends FBBaseResponseModel {

    /**
     * Text as received; nothing here loads, checks or resolves it.
     */
    private String enterpriseLogo = "";
    private String enterpriseName = "";
    private String enterpriseUser = "";
    /**
     * Held as text rather than a number, so any leading zeros and letters survive.
     */
    private String idNumber = "";
    private String enterpriseNo = "";
    /**
     * Stored as given; whether it is a path or a full address is decided outside this class.
     */
    private String licensePath = "";
    private String contactsName = "";
    /**
     * Contact fields are free text with no format checks; each one defaults to the empty string
     * rather than null.
     */
    private String contactsPhone = "";
    private String contactsEmail = "";
    /**
     * As with every field here, a value the server omits keeps the empty-string default.
     */
    private String enterpriseAddr = "";

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseUser() {
        return enterpriseUser;
    }

    public void setEnterpriseUser(String enterpriseUser) {
        this.enterpriseUser = enterpriseUser;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getEnterpriseNo() {
        return enterpriseNo;
    }

    public void setEnterpriseNo(String enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }

    public String getLicensePath() {
        return licensePath;
    }

    public void setLicensePath(String licensePath) {
        this.licensePath = licensePath;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
    }

    public String getEnterpriseAddr() {
        return enterpriseAddr;
    }

    public void setEnterpriseAddr(String enterpriseAddr) {
        this.enterpriseAddr = enterpriseAddr;
    }
}
