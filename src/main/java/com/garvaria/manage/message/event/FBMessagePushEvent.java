package com.garvaria.manage.message.event;

import com.project.busEvent.FBBaseEvent;

/**
 * description: <消息中心--推送>
 */
public class FBMessagePushEvent extends FBBaseEvent {

}
