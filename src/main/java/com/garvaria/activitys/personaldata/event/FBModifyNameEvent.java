package com.garvaria.activitys.personaldata.event;

import com.garvaria.busEvent.FBBaseEvent;

//修改昵称PageEvent
public class FBModifyNameEvent extends FBBaseEvent{
}
