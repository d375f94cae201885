package com.garvaria.activitys.personaldata.event;

import com.garvaria.busEvent.FBBaseEvent;

//车系
public class FBCarSeriesEvent extends FBBaseEvent{
}
