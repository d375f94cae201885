/*
 * Login request parameters: the mobile and password are kept twice, as userMobile and userPwd and
 * as um and up, and the platform source defaults to 2.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.request.FBBaseRequestModel;

/**
 *
 * 登录界面请求参数Model
 */
public class FBLoginRequest extends FBBaseRequestModel {
    //用户账号
    private String userMobile="";
    //用户密码
    private String userPwd="";

    /**
     * Mirrors of the mobile and password; the long-name setters write these too, while setUm and
     * setUp change only these fields.
     */
    private String um="";
    private String up="";

    /**
     * 用户平台区分
     */

    private int source = 2;

    public String getUserPwd(){
        return this.userPwd;
    }
    public void setUserPwd(String userPwd){
        this.userPwd=userPwd;
        this.up = userPwd;
    }
    public String getUserMobile(){
        return this.userMobile;
    }
    /**
     * Example: setUserMobile("a") sets both userMobile and um to "a"; a later setUm("b") leaves
     * userMobile as "a".
     */
    public void setUserMobile(String  userMobile){
        this.userMobile=userMobile;
        this.um =  userMobile;
    }

    public String getUp() {
        return up;
    }
    public String getUm() {
        return um;
    }

    public void setUp(String up) {
        this.up = up;
    }
    public void setUm(String um) {
        this.um = um;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
