package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBUserFillCarPositionEvent
 * @Description: 填充停车位置信息
 */
public class FBUserFillCarPositionEvent extends FBBaseEvent {

}
