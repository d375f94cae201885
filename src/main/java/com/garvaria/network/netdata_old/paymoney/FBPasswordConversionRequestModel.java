/*
 * Request data for converting a password, sending the pwdSN string together with a dataSource
 * integer.
 */
package com.garvaria.network.netdata_old.paymoney;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 密码转化请求数据模型
 *
 */
public class FBPasswordConversionRequestModel extends FBBaseRequestModel {

    /**
     * Starts at 2 instead of 0, so a request sent without calling setDataSource still carries 2.
     */
    private int dataSource = 2;
    private String pwdSN = "";

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public String getPwdSN() {
        return pwdSN;
    }

    public void setPwdSN(String pwdSN) {
        this.pwdSN = pwdSN;
    }
}
