/*
 * Maps each login channel to a lowercase string key; toString gives the key and getLoginType turns
 * a key back into the constant.
 */
package com.garvaria.account.login;

/***************************
 * 登录方式区分
 */
public enum FBLoginType {

	QQ("qq"),  //QQ登录
	SERVER("server"),  //服务器登录
	WEICHAT("weichat");//微信登录
	
	private String type = "";

	private FBLoginType(String type) {
		this.type = type;
	}
	//通过纯字符串返回登录类型
	public static FBLoginType getLoginType(String type){
		if(type.equals("qq")) return QQ; 
		if(type.equals("server")) return SERVER; 
		if(type.equals("weichat")) return WEICHAT; 
		// Any other string gives null, and a null argument throws because equals is called on it.
		return null;
	}
	public String toString(){
		return type;
	}

}
