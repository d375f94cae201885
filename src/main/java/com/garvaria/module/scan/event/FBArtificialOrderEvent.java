package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBArtificialOrderEvent
 * @Description: 人工订单事件
 */
public class FBArtificialOrderEvent extends FBBaseEvent {

}
