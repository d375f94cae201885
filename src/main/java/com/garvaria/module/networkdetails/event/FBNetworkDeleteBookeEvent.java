package com.garvaria.module.networkdetails.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 删除预定
 */
public class FBNetworkDeleteBookeEvent extends FBBaseEvent {
}
