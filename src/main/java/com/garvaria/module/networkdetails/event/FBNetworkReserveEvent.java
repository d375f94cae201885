package com.garvaria.module.networkdetails.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 已预定
 */
public class FBNetworkReserveEvent extends FBBaseEvent {
}
