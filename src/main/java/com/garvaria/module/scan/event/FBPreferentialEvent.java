package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBPreferentialEvent
 * @Description: 优惠事件
 */
public class FBPreferentialEvent extends FBBaseEvent {

}
