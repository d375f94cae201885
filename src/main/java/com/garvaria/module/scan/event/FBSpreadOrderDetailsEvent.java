package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBSpreadOrderDetailsEvent
 * @Description: 推广订单详细，事件
 */
public class FBSpreadOrderDetailsEvent extends FBBaseEvent {

}
