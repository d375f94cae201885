/*
 * Response pairing an unread count with a list of message entries. The two are stored separately,
 * so msgNum is not derived from the list size, and the list is null until setPushMsgFlowEnts runs.
 */
package com.garvaria.network.netdata.messagecenter;

import com.garvaria.network.response.FBBaseResponseModel;

import java.util.List;

public class FBNewestMessageResponseModel extends FBBaseResponseModel {

	/*未读消息数*/
	private int msgNum = 0;
	/*消息列表*/
	private List<FBMessageInfoResponseModel> pushMsgFlowEnts = null;

	public int getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(int msgNum) {
		this.msgNum = msgNum;
	}

	public List<FBMessageInfoResponseModel> getPushMsgFlowEnts() {
		return pushMsgFlowEnts;
	}

	public void setPushMsgFlowEnts(
			List<FBMessageInfoResponseModel> pushMsgFlowEnts) {
		this.pushMsgFlowEnts = pushMsgFlowEnts;
	}

	
}
