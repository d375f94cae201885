package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBCheckPayResultsEvent
 * @Description: 检查支付结果
 */
public class FBCheckPayResultsEvent extends FBBaseEvent {

}
