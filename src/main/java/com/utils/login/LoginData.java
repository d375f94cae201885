package com.utils.login;

import com.garvaria.account.login.FBLoginType;
import com.utils.PreferenceUtils;

/**
 * submit reloads username, password and loginType from the preferences; login stores them.
 */
public class LoginData {
    public String username = "";
    public String password = "";
    public String extra = "";
    public FBLoginType loginType = null;

    public void submit() {
        PreferenceUtils.loadLogin(this);
    }

    public void login() {
        PreferenceUtils.saveLogin(username, password, loginType);
    }

}
