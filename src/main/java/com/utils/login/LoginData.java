package com.utils.login;

import com.garvaria.account.login.FBLoginType;
import com.utils.PreferenceUtils;

/**
 * The saved login: the user's token and phone. submit reloads them and loginType from the
 * preferences; login stores them.
 */
public class LoginData {
    public String token = "";
    public String phone = "";
    public String extra = "";
    public FBLoginType loginType = null;

    public void submit() {
        PreferenceUtils.loadLogin(this);
    }

    public void login() {
        PreferenceUtils.saveLogin(token, phone, loginType);
    }

}
