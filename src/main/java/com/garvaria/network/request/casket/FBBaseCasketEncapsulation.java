/*
 * Pairs an FBCasketHeadData in field h with an FBBaseRequestModel in field b as one Serializable
 * object; both stay null until their setters are called.
 */
package com.garvaria.network.request.casket;

import com.garvaria.network.request.FBBaseRequestModel;

import java.io.Serializable;

/**
 *
 * 功能描述 衣服头部以及内容基类
 * 
 *
 */
public class FBBaseCasketEncapsulation implements Serializable {

	private FBCasketHeadData h = null;
	private FBBaseRequestModel b = null;

	public FBCasketHeadData getH() {
		return h;
	}

	public void setH(FBCasketHeadData h) {
		this.h = h;
	}

	public FBBaseRequestModel getB() {
		return b;
	}

	public void setB(FBBaseRequestModel b) {
		this.b = b;
	}
}
