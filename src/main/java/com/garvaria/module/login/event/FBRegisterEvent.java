package com.garvaria.module.login.event;

import com.project.busEvent.FBBaseEvent;

//注册成功
public class FBRegisterEvent extends FBBaseEvent {
}
