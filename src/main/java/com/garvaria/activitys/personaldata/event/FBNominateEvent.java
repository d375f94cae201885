package com.garvaria.activitys.personaldata.event;

import com.garvaria.busEvent.FBBaseEvent;

//设置默认车辆
public class FBNominateEvent extends FBBaseEvent{
}
