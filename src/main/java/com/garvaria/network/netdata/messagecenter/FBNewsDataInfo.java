/*
 * Holds one message-center entry, filled through the ten-argument constructor, through setters, or
 * from an old-format record via dataConversionVariable. The news list response calls that
 * conversion once per old entry on a fresh instance. Conversion fills the ids, the content, the
 * read status and the receive time, and picks the title from the old message type.
 */
package com.garvaria.network.netdata.messagecenter;

import com.garvaria.network.response.FBBaseResponseModel;

public class FBNewsDataInfo extends FBBaseResponseModel {

	/*消息ID*/
	private String id;
	/*消息ID*/
	private String msgId;
	/*消息内容*/
	private String mainMsgContent;
	/*消息URL地址*/
	private String msgURL;
	/*2级内容*/
	private String secondMsgContent;
	/*标题*/
	private String msgTitle;
	/*阅读状态 0 未读 1已读*/
	private int readStatus;
	/*接收时间*/
	private String receiveTime;
	/*接收类型  0 极光推送 1 短信*/
	private int receiveType;
	/*接收者*/
	private int receiver;
	
	
	/**
	 * Parameters come in alphabetical order, not field order, so callers matching by position must
	 * pass content before msgId and secondMsgContent last.
	 */
	public FBNewsDataInfo(String id, String mainMsgContent, String msgId,
			String msgTitle, String msgURL, int readStatus, String receiveTime,
			int receiveType, int receiver, String secondMsgContent) {
		super();
		this.id = id;
		this.mainMsgContent = mainMsgContent;
		this.msgId = msgId;
		this.msgTitle = msgTitle;
		this.msgURL = msgURL;
		this.readStatus = readStatus;
		this.receiveTime = receiveTime;
		this.receiveType = receiveType;
		this.receiver = receiver;
		this.secondMsgContent = secondMsgContent;
	}


	/**
	 * Leaves every field at null or 0; the list conversion uses it before calling
	 * dataConversionVariable.
	 */
	public FBNewsDataInfo() {
		super();
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getMsgId() {
		return msgId;
	}


	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}


	public String getMainMsgContent() {
		return mainMsgContent;
	}


	public void setMainMsgContent(String mainMsgContent) {
		this.mainMsgContent = mainMsgContent;
	}


	public String getMsgURL() {
		return msgURL;
	}


	public void setMsgURL(String msgURL) {
		this.msgURL = msgURL;
	}


	public String getSecondMsgContent() {
		return secondMsgContent;
	}


	public void setSecondMsgContent(String secondMsgContent) {
		this.secondMsgContent = secondMsgContent;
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


	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}


	public String getReceiveTime() {
		return receiveTime;
	}


	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}


	public int getReceiveType() {
		return receiveType;
	}


	public void setReceiveType(int receiveType) {
		this.receiveType = receiveType;
	}


	public int getReceiver() {
		return receiver;
	}


	public void setReceiver(int receiver) {
		this.receiver = receiver;
	}


	/**
	 * Expects a non-null old-format FBNewsDataInfo: any other type fails the cast with
	 * ClassCastException, and null is not guarded. msgURL, secondMsgContent, receiveType and
	 * receiver are left untouched.
	 */
	@Override
	public void dataConversionVariable(FBBaseResponseModel data) {
		com.garvaria.network.netdata_old.messagecenter.FBNewsDataInfo oldInfo = (com.garvaria.network.netdata_old.messagecenter.FBNewsDataInfo) data;
		// One old ID feeds both id and msgId, so the two hold the same string after conversion.
		this.msgId = this.id = oldInfo.getID();
		this.mainMsgContent = oldInfo.getMsgCont();
		this.readStatus = oldInfo.getReadStatus();
		this.receiveTime = oldInfo.getSendTime();
		switch (oldInfo.getMsgType()) {
		case 0:
			this.msgTitle = "未知消息";
			break;
		case 1:
			this.msgTitle = "预约消息";
			break;
		case 2:
			this.msgTitle = "优惠券消息";
			break;
		// Other types leave msgTitle as it was, which is null on a fresh instance; for example,
		// type 3 yields no title.
		default:
			break;
		}
	}
	
}
