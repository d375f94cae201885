package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBAmountPaidOrderEvent
 * @Description: 已付金额订单事件
 */
public class FBAmountPaidOrderEvent extends FBBaseEvent {

}
