package com.garvaria.module.login.event;

import com.project.busEvent.FBBaseEvent;

//已经发送验证码
public class FBCaptchasTokenEvent extends FBBaseEvent {
}
