/*
 * Carries the fields of a user registration request: a recommendation code, an SMS verification
 * code, the mobile number used as the login name, a password, and a source number that starts at
 * 2. The setters for the code, mobile and password also copy the value into the short-named fields
 * sc, um and up. After those setters run, each long and short pair holds the same value until
 * setSc, setUm or setUp is called directly.
 */
package com.garvaria.network.netdata.login;

import com.garvaria.network.request.FBBaseRequestModel;

/** 
 * @Description: 用户注册Request
 */
public class FBUserRegisterRequest extends FBBaseRequestModel {
	/**
	 * 推荐码
	 */
	private String recommendCode = "";
	/**
	 *短信验证码 
	 */
	private String sendCode = "";
	private String sc;
	/**
	 *登录用户名（手机号码） 
	 */
	private String userMobile = "";
	private String um;
	/**
	 *登录密码 
	 */
	private String userPwd = "";
	private String up;
	/**
	 * 来源 
	 */
	private int source = 2;
	public String getRecommendCode() {
		return recommendCode;
	}
	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}
	public String getSendCode() {
		return sendCode;
	}
	public void setSendCode(String sendCode) {
		this.sendCode = sendCode;
		// Keeps sc in step with sendCode; a later setSc call changes sc alone.
		this.sc = this.sendCode;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
		this.um = this.userMobile;
	}
	public String getUserPwd() {
		return userPwd;
	}
	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
		this.up = this.userPwd;
	}
	public String getUp() {
		return up;
	}
	public void setUp(String up) {
		this.up = up;
	}
	public String getUm() {
		return um;
	}
	public void setUm(String um) {
		this.um = um;
	}
	public String getSc() {
		return sc;
	}
	public void setSc(String sc) {
		this.sc = sc;
	}
	public int getSource() {
		return source;
	}
	public void setSource(int source) {
		this.source = source;
	}
}
