package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBArtificialOrderPayEvent
 * @Description: 人工订单支付
 */
public class FBArtificialOrderPayEvent extends FBBaseEvent {

}
