/*
 * Response with the enterprise information shown when applying to join: member count, contact
 * details, logo, name, number, license path, balance, id and several int status codes. Every field
 * has a default, so a response lacking a field yields 0 or an empty string, except rnAdmin and
 * rnEn, which yield 2, and enterpriseSta, which yields 1. The accessors store and return values as
 * given, with no checks.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 申请加入企业获取企业信息请求
 */
public class FBMyEnterpriseResponseModel extends FBBaseResponseModel {

    /**
     * 成员数量
     */
    private int colleague = 0;

    /**
     * 联系人邮箱
     */
    private String contactsEmail = "";

    /**
     * 联系人
     */
    private String contactsName = "";

    /**
     * 联系人电话
     */
    private String contactsPhone = "";

    /**
     * 企业LOGO
     */
    private String enterpriseLogo = "";

    /**
     * 企业名称
     */
    private String enterpriseName = "";

    /**
     * 企业编号
     */
    private String enterpriseNo = "";

    /**
     * 联系人姓名
     */
    private String enterpriseUser = "";

    /**
     * 允许管理员预约，1：允许，2：禁止
     */
    private int rnAdmin = 2;

    /**
     * 允许企业成员预约 1：允许，2：禁止
     */
    private int rnEn = 2;

    /**
     * 营业证明地址
     */
    private String licensePath = "";

    /**
     * 余额
     */
    private double yue =0;

    /**
     * 主键ID
     */
    private int enterpriseId = 0;

    /**
     * 企业状态 1：正常，2：注销
     */
    private int enterpriseSta = 1;
    /**
     * 企业类型 0非企业 1企业
     */
    private int enterpriseType = 0;

    public int getColleague() {
        return colleague;
    }

    public void setColleague(int colleague) {
        this.colleague = colleague;
    }

    public String getContactsEmail() {
        return contactsEmail;
    }

    public void setContactsEmail(String contactsEmail) {
        this.contactsEmail = contactsEmail;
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

    public String getEnterpriseNo() {
        return enterpriseNo;
    }

    public void setEnterpriseNo(String enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }

    public String getEnterpriseUser() {
        return enterpriseUser;
    }

    public void setEnterpriseUser(String enterpriseUser) {
        this.enterpriseUser = enterpriseUser;
    }

    /**
     * Returns the stored code as is; with no value set it is 2, which the field's comment lists as
     * forbidding administrator bookings.
     */
    public int getRnAdmin() {
        return rnAdmin;
    }

    /**
     * Accepts any int, not just 1 or 2, so callers must keep to the codes the field comment lists.
     */
    public void setRnAdmin(int rnAdmin) {
        this.rnAdmin = rnAdmin;
    }

    /**
     * Defaults to 2, the code the field comment gives for forbidding member bookings.
     */
    public int getRnEn() {
        return rnEn;
    }

    public void setRnEn(int rnEn) {
        this.rnEn = rnEn;
    }

    /**
     * Returns an empty string, not null, when no path was set.
     */
    public String getLicensePath() {
        return licensePath;
    }

    public void setLicensePath(String licensePath) {
        this.licensePath = licensePath;
    }

    /**
     * Returns the balance as a double, which is 0 both when the balance is zero and when it was
     * never set.
     */
    public double getYue() {
        return yue;
    }

    public void setYue(double yue) {
        this.yue = yue;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * Defaults to 1, the code listed for a normal enterprise, so an unset status reads as normal.
     */
    public int getEnterpriseSta() {
        return enterpriseSta;
    }

    public void setEnterpriseSta(int enterpriseSta) {
        this.enterpriseSta = enterpriseSta;
    }

    /**
     * Defaults to 0, the code listed for a non-enterprise.
     */
    public int getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }
}
