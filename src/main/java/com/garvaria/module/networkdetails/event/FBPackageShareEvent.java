package com.garvaria.module.networkdetails.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 套餐分享事件
 */
public class FBPackageShareEvent extends FBBaseEvent {
}
