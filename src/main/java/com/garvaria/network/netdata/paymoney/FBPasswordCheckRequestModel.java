/*
 * Request body holding a card password and a second field, pwdSN, that setCardPwd fills with the
 * same value.
 */
package com.garvaria.network.netdata.paymoney;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBPasswordCheckRequestModel extends FBBaseRequestModel {

    private String cardPwd = "";
    private String pwdSN = "";

    //充值密码
    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
        // Setting cardPwd also overwrites pwdSN, which discards any earlier setPwdSN call. To keep
        // a different pwdSN, call setPwdSN after setCardPwd.
        pwdSN = cardPwd;
    }

    //保存请求密码
    public String getPwdSN() {
        return pwdSN;
    }

    public void setPwdSN(String pwdSN) {
        this.pwdSN = pwdSN;
    }
}
