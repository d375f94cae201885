package com.garvaria.activitys.personaldata.event;

import com.garvaria.busEvent.FBBaseEvent;

//车品牌
public class FBCarBrandEvent extends FBBaseEvent{

}
