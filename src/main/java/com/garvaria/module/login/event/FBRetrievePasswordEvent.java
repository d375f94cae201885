package com.garvaria.module.login.event;

import com.project.busEvent.FBBaseEvent;

//找回密码成功
public class FBRetrievePasswordEvent extends FBBaseEvent {
}
