package com.garvaria.manage.login.event;

import com.project.busEvent.FBBaseEvent;

/**
 * Comment：<检测订单事件>
 */
public class FBCheckOrderEvent extends FBBaseEvent {

}
