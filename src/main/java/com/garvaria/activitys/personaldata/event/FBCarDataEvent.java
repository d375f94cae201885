package com.garvaria.activitys.personaldata.event;

import com.garvaria.busEvent.FBBaseEvent;

//车型
public class FBCarDataEvent extends FBBaseEvent{

}
