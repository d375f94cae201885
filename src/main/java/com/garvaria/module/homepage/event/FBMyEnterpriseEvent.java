package com.garvaria.module.homepage.event;

import com.project.busEvent.FBBaseEvent;

//我的企业事件
public class FBMyEnterpriseEvent extends FBBaseEvent {
}
