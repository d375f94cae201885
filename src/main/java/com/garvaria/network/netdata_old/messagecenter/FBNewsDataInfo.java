/*
 * Holds one message-center entry read from a response: its number, summary text, type, read state
 * and send time. Each value is stored and returned through plain getters and setters with no
 * checks.
 */
package com.garvaria.network.netdata_old.messagecenter;

import com.garvaria.network.response.FBBaseResponseModel;

/**
 * Title: FBNewsDataInfo
 * Description:
 * 消息中心的数据信息
 *
 */
public class FBNewsDataInfo extends FBBaseResponseModel {

    // 消息编号
    private String ID = "";
    //消息摘要内容
    private String msgCont = "";
    // 消息类型 1公告 2活动 3分享
    private int msgType = 1;
    // 3-首次阅读 2-已阅读
    private int readStatus = 2;

    // 发送时间
    private String sendTime = "";

    // 获得消息编号
    public String getID() {
        // ID and the other string fields start as empty strings rather than null, so a fresh
        // object returns "" unless a setter passes null.
        return ID;
    }

    // 设置消息编号
    public void setID(String ID) {
        this.ID = ID;
    }

    // 获得消息摘要
    public String getMsgCont() {
        return msgCont;
    }

    // 消息摘要
    public void setMsgCont(String msgCont) {
        this.msgCont = msgCont;
    }

    // 获得消息类型
    public int getMsgType() {
        // A fresh object reports 1, the announcement type, until a response or setter changes it;
        // nothing limits the value to 1 to 3.
        return msgType;
    }

    // 设置消息类型
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    // 获得阅读状态
    public int getReadStatus() {
        // A fresh object reports 2, the already-read state, until 3 is supplied for a first
        // reading.
        return readStatus;
    }

    // 设置阅读状态
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    // 获得发送时间
    public String getSendTime() {
        return sendTime;
    }

    // 设置发送时间
    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
