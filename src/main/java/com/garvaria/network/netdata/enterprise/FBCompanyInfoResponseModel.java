/*
 * Response describing the current user's enterprise: its id, name and logo, a colleague count,
 * balance, encouragement and quota amounts, and a list of FBDepartmentalQuotaDataInfo in
 * groupFlow. Every field has a getter, a setter and a default. A response missing a field
 * therefore reads as 0, as an empty string or, for groupFlow, as null.
 */
package com.garvaria.network.netdata.enterprise;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

/**
 * 查询当前用户是否存在企业
 */
public class FBCompanyInfoResponseModel extends FBBaseResponseModel {

    /**
     * Null rather than an empty list when unset, unlike the string fields, which default to empty.
     */
    private List<FBDepartmentalQuotaDataInfo> groupFlow = null;

    /**
     * Held as a double, like encouragVal and quotaVal, while colleague is an int count.
     */
    private double balanceVal = 0;

    private int colleague = 0;

    private double encouragVal = 0;

    /**
     * Defaults to 0, so a response without an enterprise leaves this at 0.
     */
    private int enterpriseId = 0;

    private String enterpriseName = "";

    private double quotaVal = 0;

    private String enterpriseLogo = "";

    public String getEnterpriseLogo() {
        return enterpriseLogo;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        this.enterpriseLogo = enterpriseLogo;
    }

    public List<FBDepartmentalQuotaDataInfo> getGroupFlow() {
        return groupFlow;
    }

    public void setGroupFlow(List<FBDepartmentalQuotaDataInfo> groupFlow) {
        this.groupFlow = groupFlow;
    }

    public double getBalanceVal() {
        return balanceVal;
    }

    public void setBalanceVal(double balanceVal) {
        this.balanceVal = balanceVal;
    }

    public int getColleague() {
        return colleague;
    }

    public void setColleague(int colleague) {
        this.colleague = colleague;
    }

    public double getEncouragVal() {
        return encouragVal;
    }

    public void setEncouragVal(double encouragVal) {
        this.encouragVal = encouragVal;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public double getQuotaVal() {
        return quotaVal;
    }

    public void setQuotaVal(double quotaVal) {
        this.quotaVal = quotaVal;
    }
}
