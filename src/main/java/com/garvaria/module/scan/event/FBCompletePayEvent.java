package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBCompletePayEvent
 * @Description: 完成支付，事件
 */
public class FBCompletePayEvent extends FBBaseEvent {

}
