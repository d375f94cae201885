/*
 * Response holding one message: an id, a title, main and second content, and a read-status number.
 * Every field has a non-null default (0, empty strings, readStatus 1), so an instance that was
 * never filled still returns usable values from its getters.
 */
package com.garvaria.network.netdata.messagecenter;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBMessageInfoResponseModel extends FBBaseResponseModel {

	private int id = 0;
	/*消息内容*/
	private String mainMsgContent = "";
	/*消息标题*/
	private String msgTitle = "";
	/*查看状态, 1, 全部查看  0, 0 为未查看, 1 为已查看*/
	private int readStatus = 1;
	private String secondMsgContent = "";

	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMainMsgContent() {
		return mainMsgContent;
	}

	public void setMainMsgContent(String mainMsgContent) {
		this.mainMsgContent = mainMsgContent;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public int getReadStatus() {
		return readStatus;
	}

	/**
	 * No range check is made; any int is stored as given.
	 */
	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public String getSecondMsgContent() {
		return secondMsgContent;
	}

	public void setSecondMsgContent(String secondMsgContent) {
		this.secondMsgContent = secondMsgContent;
	}


	
}
