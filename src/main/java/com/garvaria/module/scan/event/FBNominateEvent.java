package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBNominateEvent
 * @Description: 提名事件
 */
public class FBNominateEvent extends FBBaseEvent {

}
