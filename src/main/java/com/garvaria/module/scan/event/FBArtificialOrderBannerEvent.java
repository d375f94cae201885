package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBArtificialOrderBannerEvent
 * @Description: 人工订单，活动事件
 */
public class FBArtificialOrderBannerEvent extends FBBaseEvent {

}
