package com.garvaria.manage.login.event;

import com.project.busEvent.FBBaseEvent;

/**
 * Comment：<更新token事件>
 */
public class FBRefreshTokenEvent extends FBBaseEvent {

}
