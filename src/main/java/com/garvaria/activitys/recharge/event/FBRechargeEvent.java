package com.garvaria.activitys.recharge.event;

import com.garvaria.busEvent.FBBaseEvent;

//充值页面请求到数据事件
public class FBRechargeEvent extends FBBaseEvent{

}
