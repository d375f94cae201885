package com.garvaria.module.mine.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 未读消息
 * */
public class FBUnreadEvent extends FBBaseEvent {


}
