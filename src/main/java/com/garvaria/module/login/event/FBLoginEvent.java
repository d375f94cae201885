package com.garvaria.module.login.event;

import com.project.busEvent.FBBaseEvent;

//登陆成功
public class FBLoginEvent extends FBBaseEvent {

}
