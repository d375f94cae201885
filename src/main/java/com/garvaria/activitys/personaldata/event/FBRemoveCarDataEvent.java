package com.garvaria.activitys.personaldata.event;

import com.garvaria.busEvent.FBBaseEvent;

//获取要删除的车辆信息
public class FBRemoveCarDataEvent extends FBBaseEvent{
}
