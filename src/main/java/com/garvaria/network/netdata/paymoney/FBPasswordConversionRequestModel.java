/*
 * Request body like the password-check model, plus an int dataSource that defaults to 2.
 * setCardPwd copies the password into pwdSN as well.
 */
package com.garvaria.network.netdata.paymoney;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBPasswordConversionRequestModel extends FBBaseRequestModel {

    private String cardPwd = "";
    /**
     * dataSource stays 2 unless setDataSource changes it. This class gives that number no meaning
     * of its own.
     */
    private int dataSource = 2;
    private String pwdSN = "";

    //充值密码
    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
        // Mirrors the password into pwdSN, replacing any value set earlier through setPwdSN, so
        // call setPwdSN afterwards if it must differ.
        pwdSN = cardPwd;
    }

    //请求来源标识
    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    //保存请求密码
    public String getPwdSN() {
        return pwdSN;
    }

    public void setPwdSN(String pwdSN) {
        this.pwdSN = pwdSN;
    }
}
