/*
 * Holds one user record as fifteen independent fields covering counts, amounts, contact text and a
 * token. There is no logic beyond storing and returning values.
 */
package com.garvaria.network.netdata_old.login;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * 功能描述 返回数据
 */
public class FBUserEntityResponseModel extends FBBaseResponseModel {

	/**
	 * The amount-like fields calori, savemoney, savewater and balan are doubles, so decimal values
	 * such as 0.1 are stored with binary rounding; round them before display or equality checks.
	 */
	private double calori = 0;
	/**
	 * The counters cancelNum, coups, uid and point are ints defaulting to 0, so an unset value
	 * cannot be told apart from a real zero.
	 */
	private int cancelNum = 0;
	private int coups = 0;
	private String recommendCode = "";
	private double savemoney = 0;
	private double savewater = 0;
	private double balan = 0;
	private String email = "";
	private int uid = 0;
	private String imgurl = "";
	private String um = "";
	private String name = "";
	private int point = 0;
	private String qq = "";
	/**
	 * Like the other strings, token starts as "", so an empty check, not a null check, detects an
	 * unset value unless a setter was handed null.
	 */
	private String token = "";

	public double getCalori() {
		return calori;
	}

	public void setCalori(double calori) {
		this.calori = calori;
	}

	public int getCancelNum() {
		return cancelNum;
	}

	public void setCancelNum(int cancelNum) {
		this.cancelNum = cancelNum;
	}

	public int getCoups() {
		return coups;
	}

	public void setCoups(int coups) {
		this.coups = coups;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}

	public double getSavemoney() {
		return savemoney;
	}

	public void setSavemoney(double savemoney) {
		this.savemoney = savemoney;
	}

	public double getSavewater() {
		return savewater;
	}

	public void setSavewater(double savewater) {
		this.savewater = savewater;
	}

	public double getBalan() {
		return balan;
	}

	public void setBalan(double balan) {
		this.balan = balan;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getUm() {
		return um;
	}

	public void setUm(String um) {
		this.um = um;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
