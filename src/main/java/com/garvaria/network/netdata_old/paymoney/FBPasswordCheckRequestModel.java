/*
 * Request data for the password pre-check, carrying the pwdSN string, which defaults to empty.
 */
package com.garvaria.network.netdata_old.paymoney;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 * 密码预支检测请求数据
 *
 */
public class FBPasswordCheckRequestModel extends FBBaseRequestModel {

    private String pwdSN = "";

    public String getPwdSN() {
        return pwdSN;
    }

    public void setPwdSN(String pwdSN) {
        this.pwdSN = pwdSN;
    }
}
