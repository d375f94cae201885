/*
 * Request body for a user's parking description of a wash order: the text, the pictures and the
 * wash order number.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

import java.util.List;

/**
 * @ClassName: FBUserFillCarPositionRequestModel
 * 
 * @Description: 用户填写车身停放位置，存在3种情况，分别在不同的界面显示。请求进行转款车损坏。
 */
public class FBUserFillCarPositionRequestModel extends FBBaseRequestModel {
	/**
	 * Per the field comment, uploading this description moves the wash order to state 4.
	 */
	private String userSaveCarPath = ""; // 用户填写车子停放说明（用户上传车子停放说明后，订单状态变为4）
	/**
	 * Starts null. It is declared as List, so any List implementation can be passed, unlike the
	 * ArrayList fields in FBServiceOrderDetailsResponseModel.
	 */
	private List<String> userSaveCarPics = null ; // 用户填写车子停放说明照片(至少一张)
	private String washId = ""; // 洗车订单编号

	public String getUserSaveCarPath() {
		return userSaveCarPath;
	}

	public void setUserSaveCarPath(String userSaveCarPath) {
		this.userSaveCarPath = userSaveCarPath;
	}

	public List<String> getUserSaveCarPics() {
		return userSaveCarPics;
	}

	public void setUserSaveCarPics(List<String> userSaveCarPics) {
		this.userSaveCarPics = userSaveCarPics;
	}

	public String getWashId() {
		return washId;
	}

	public void setWashId(String washId) {
		this.washId = washId;
	}
	
}
