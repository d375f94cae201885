package com.garvaria.manage.login.event;

import com.project.busEvent.FBBaseEvent;

/**
 * description: <登录成功事件>
 */
public class FBUserLoginSuccessEvent extends FBBaseEvent {

}
