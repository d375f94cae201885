/*
 * Request to bind an outside account, sending an account type that defaults to 1 and a jscode that
 * defaults to an empty string.
 */
package com.garvaria.network.netdata.wallet;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 功能：绑定外部账号请求实体类
 */
public class FBBindAccountRequestModel extends FBBaseRequestModel {

    private int accountType = 1;
    private String jscode = "";

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getJscode() {
        return jscode;
    }

    public void setJscode(String jscode) {
        this.jscode = jscode;
    }
}
