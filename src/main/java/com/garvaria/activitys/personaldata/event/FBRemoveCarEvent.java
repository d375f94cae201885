package com.garvaria.activitys.personaldata.event;

import com.garvaria.busEvent.FBBaseEvent;

//删除车辆
public class FBRemoveCarEvent extends FBBaseEvent{
}
