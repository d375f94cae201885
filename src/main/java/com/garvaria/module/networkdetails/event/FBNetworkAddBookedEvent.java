package com.garvaria.module.networkdetails.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 添加预定
 */
public class FBNetworkAddBookedEvent extends FBBaseEvent {
}
