package com.garvaria.module.mine.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 推送消息
 * */
public class FBMyMessagePushEvent extends FBBaseEvent {

}
