package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBServiceOrderDetailsEvent
 * @Description: 服务订单详细，事件
 */
public class FBServiceOrderDetailsEvent extends FBBaseEvent {

}
