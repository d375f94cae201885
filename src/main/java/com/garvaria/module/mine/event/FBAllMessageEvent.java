package com.garvaria.module.mine.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 所有消息
 * */
public class FBAllMessageEvent extends FBBaseEvent {

}
