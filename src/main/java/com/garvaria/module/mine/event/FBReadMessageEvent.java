package com.garvaria.module.mine.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 已读消息
 * */
public class FBReadMessageEvent extends FBBaseEvent {

}
