/*
 * Request for a verification code sent to a phone, with a code use type that defaults to 1.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBCaptchasRequest extends FBBaseRequestModel{

    /**
     * Has no initializer, so it stays null until set, unlike the empty-string defaults elsewhere.
     */
    private String phone ;// 	用户手机号
    private int code_Type = 1;//int	验证码使用类型
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCode_Type() {
        return code_Type;
    }

    public void setCode_Type(int code_Type) {
        this.code_Type = code_Type;
    }
}
