package com.utils.login;

import com.utils.PreferenceUtils;

/**
 * submit persists the whole object; login stores only username, password and loginType.
 */
public class LoginData {
    public String username = "";
    public String password = "";
    public String extra = "";
    public LoginType loginType = null;

    public void submit() {
        PreferenceUtils.saveLoginData(this);
    }

    public void login() {
        PreferenceUtils.saveLoginInfo(username, password, loginType);
    }

}
