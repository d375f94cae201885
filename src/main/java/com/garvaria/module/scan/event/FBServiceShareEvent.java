package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBServiceShareEvent
 * @Description: 分享事件
 */
public class FBServiceShareEvent extends FBBaseEvent {

}
