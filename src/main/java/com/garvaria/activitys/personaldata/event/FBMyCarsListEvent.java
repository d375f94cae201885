package com.garvaria.activitys.personaldata.event;

import com.garvaria.busEvent.FBBaseEvent;

//获取我的车辆列表
public class FBMyCarsListEvent extends FBBaseEvent{
}
