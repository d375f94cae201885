package com.garvaria.module.scan.event;

import com.project.busEvent.FBBaseEvent;

/**
 * 
 * @ClassName: FBCarWashServiceBannerEvent
 */
public class FBCarWashServiceBannerEvent extends FBBaseEvent {

}
