package com.garvaria.module.login.event;

import com.project.busEvent.FBBaseEvent;

//获取请求权限
public class FBGetTokenAutoEvent extends FBBaseEvent {
}
