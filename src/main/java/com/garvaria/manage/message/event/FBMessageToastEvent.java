package com.garvaria.manage.message.event;

import com.project.busEvent.FBBaseEvent;

/**
 * description: <请求最新消息接口返回的事件--消息中心通知>
 */
public class FBMessageToastEvent extends FBBaseEvent {

}
